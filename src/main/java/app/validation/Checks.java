package app.validation;

import im.getsocial.sdk.internal.o.jjbQypPegg;
import im.getsocial.sdk.internal.pdwpUtZXDT;

public final class Checks {
    /**
     * The check is deferred; obj is captured now but only tested when validateAll calls the
     * supplier.
     */
    public static jjbQypPegg notNullSupplier(final Object obj, final String name) {
        return new jjbQypPegg() {
            public pdwpUtZXDT call() {
                return checkNotNull(obj, name);
            }
        };
    }

    /**
     * The supplier is called only when validation runs, so its string reflects the state at that
     * moment, not at construction.
     */
    public static jjbQypPegg notNullLater(final im.getsocial.sdk.internal.jjbQypPegg<String> call, final String name) {
        return new jjbQypPegg() {
            public pdwpUtZXDT call() {
                return checkNotEmpty(call, name);
            }
        };
    }

    public static pdwpUtZXDT checkNotNull(Object obj, String name) {
        return im.getsocial.sdk.internal.c.l.jjbQypPegg.jjbQypPegg_2.getsocial(im.getsocial.sdk.internal.c.l.jjbQypPegg.getsocial(obj), name);
    }

    public static pdwpUtZXDT checkNotEmpty(im.getsocial.sdk.internal.jjbQypPegg<String> supplier, String name) {
        // The message is built from the name; for example, a name of title yields "title can not
        // be null or empty".
        return im.getsocial.sdk.internal.c.l.jjbQypPegg.jjbQypPegg_2.getsocial(im.getsocial.sdk.internal.c.l.jjbQypPegg.getsocial((String) supplier.call()), name + " can not be null or empty");
    }

    /**
     * Results are chained in argument order starting from pdwpUtZXDT.getsocial(). With no
     * suppliers, that starting result is returned unchanged.
     */
    public static pdwpUtZXDT validateAll(jjbQypPegg... supplier) {
        pdwpUtZXDT result = pdwpUtZXDT.getsocial();
        for (jjbQypPegg next : supplier) {
            result = result.getsocial((pdwpUtZXDT.upgqDBbsrL<pdwpUtZXDT>) next::call);
        }
        // A failed result is logged once with its message before being returned, so callers get
        // both the log and the result.
        if (!result.attribution()) {
            jjbQypPegg._log.acquisition(result.acquisition().getMessage());
        }
        return result;
    }
}
