/*
 * Creates a new AnswerDetailsViewModel on each get() call, taking its AnswerDetailsRepository from
 * the held provider only at that time, not when the factory is built.
 */
package app.community.viewmodels;

import app.community.postdetails.AnswerDetailsRepository;

import javax.inject.Provider;

public final class AnswerDetailsViewModelFactory implements Provider {
    public final Provider<AnswerDetailsRepository> provider;

    public AnswerDetailsViewModelFactory(Provider<AnswerDetailsRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new AnswerDetailsViewModel(this.provider.get());
    }
}
