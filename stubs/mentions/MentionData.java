// Stand-in for the mentions library (no registry serves it): a mention whose text is already in
// the field, with the id of the user it names.
package mentions;

public class MentionData {
    String text;
    String userId;

    public void setText(String text) {
        this.text = text;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
