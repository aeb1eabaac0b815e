package app.model;

/**
 * One record under Users; each field holds the value under the key of the same name.
 */
public class User {

    public String uid;
    public String name;
    public String email;
    public String image;
    public String time;

    public String getEmail() {
        return email;
    }
}
