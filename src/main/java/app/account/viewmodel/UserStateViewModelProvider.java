package app.account.viewmodel;

import app.community2.CommissionDataSource;
import app.user.viewmodel.UserStateViewModel;

import javax.inject.Provider;

/**
 * Builds a new UserStateViewModel from the CommissionDataSource its providers supply, on every get().
 */
public final class UserStateViewModelProvider implements Provider<UserStateViewModel> {
    public final Provider<CommissionDataSource> commissionDataSourceProvider;

    public UserStateViewModelProvider(Provider<CommissionDataSource> commissionDataSourceProvider) {
        this.commissionDataSourceProvider = commissionDataSourceProvider;
    }

    @Override
    public UserStateViewModel get() {
        return new UserStateViewModel(commissionDataSourceProvider.get());
    }
}
