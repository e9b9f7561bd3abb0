/*
 * Builds an AppViewModel with no dependencies on each get() call; Holder's static INSTANCE gives
 * one shared factory, created when Holder is first used.
 */
package app.community.viewmodels;

import javax.inject.Provider;

public final class AppViewModelFactory implements Provider {

    @Override
    public Object get() {
        return new AppViewModel();
    }

    public static final class Holder {
        public static final AppViewModelFactory INSTANCE = new AppViewModelFactory();
    }

}
