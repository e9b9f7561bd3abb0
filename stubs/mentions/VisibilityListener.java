// Stand-in for the mentions library (no registry serves it): told when the suggestions should show
// (an "@query" is being typed) or hide.
package mentions;

public interface VisibilityListener {
    void onVisibilityChanged(boolean isVisible);
}
