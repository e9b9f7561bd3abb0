// Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding:databinding-runtime is not served by
// any registry; the annotation processor that generates this interface does not run here). The app declares no
// instance binding adapters, so the component carries no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
