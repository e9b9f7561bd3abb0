// Stand-in for the mentions library (no registry serves it): a picked suggestion, the text shown
// for it and the id of the user it names.
package mentions;

public class MentionItem {
    public String name;
    public String id;
}
