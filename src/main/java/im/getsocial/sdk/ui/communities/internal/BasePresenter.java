/*
 * Generic presenter base that keeps a screen of type V and actions of type A, both fixed at
 * construction. It extends Base.View so that the actions can report activity lists, suggestions
 * and errors back to it.
 */
package im.getsocial.sdk.ui.communities.internal;

import im.getsocial.sdk.ui.communities.common.Base;

/**
 * A screen's presenter that holds the screen and the actions on its activities. The actions talk
 * to it as their view.
 */
public abstract class BasePresenter<V, A> extends Base.View {
    public final V view;
    public final A actions;

    public BasePresenter(V view, A actions) {
        this.view = view;
        this.actions = actions;
    }

    /**
     * The screen's views are made: the presenter may fill them.
     */
    public void onViewsMade() {
    }
}
