// Stand-in for the R class of the data-binding runtime library (databinding-runtime is not served by any registry):
// its ids: dataBinding, the tag key under which a root view holds its binding, and textWatcher, the key under which
// TextViewBindingAdapter keeps its watcher. The ids are declared in the app's res/values/values.xml, so they are real
// resource ids.
package androidx.databinding.library;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int dataBinding = com.telnonex.R.id.dataBinding;
        public static final int textWatcher = com.telnonex.R.id.textWatcher;
    }
}
