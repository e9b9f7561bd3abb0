package im.getsocial.sdk.internal.communities.service;

/**
 * The screen or integration that community requests come from, sent along as their source.
 */
public class CommunitiesService {
    public volatile String context = "sdk";

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
