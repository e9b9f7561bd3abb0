// Stand-in for the mentions library that the app uses on its comment and post fields (no registry
// serves it): the listener told of each "@query" typed before the cursor.
package mentions;

public interface SearchListener {
    void onSearch(String query);
}
