/*
 * Wires the app's object graph by hand: each field holds a javax.inject Provider, and the
 * constructor links them so a ViewModel request runs through a repository, a data store, one
 * shared Retrofit, an OkHttpClient and finally the cache, logging, auth interceptor, preferences
 * and Context. Providers wrapped in DoubleCheck build their object once and hand the same instance
 * to every later get(). The others add no memoizing, so what each get() returns depends on its own
 * factory. All ViewModel providers meet in one class-keyed map, and that map backs a single
 * ViewModelFactory. Screens reach the graph through the getters, and newSession builds
 * PrefsManager objects outside it.
 */
package app.config;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.account.EditProfileViewModel;
import app.account.ProfileViewModel;
import app.core.ui.content.list.ContentViewModel;
import app.account.EditProfileViewModelProvider;
import app.account.PostsViewModel;
import app.account.PostsViewModelProvider;
import app.user.viewmodel.ActiveOffersViewModel;
import app.account.viewmodel.ActiveOffersViewModelProvider;
import app.user.viewmodel.GetSocialLoginViewModel;
import app.account.viewmodel.GetSocialLoginViewModelProvider;
import app.user.viewmodel.UserManagerViewModel;
import app.account.viewmodel.UserManagerViewModelProvider;
import app.user.viewmodel.UserStateViewModel;
import app.account.viewmodel.UserStateViewModelProvider;
import affiliate.viewmodels.AffiliateDetailsViewModel;
import app.account.viewmodel.affiliate.AffiliateDetailsViewModelProvider;
import affiliate.viewmodels.AffiliateOrdersViewModel;
import app.account.viewmodel.affiliate.AffiliateOrdersViewModelProvider;
import affiliate.viewmodels.AffiliatePaymentViewModel;
import app.account.viewmodel.affiliate.AffiliatePaymentViewModelProvider;
import affiliate.viewmodels.AffiliatePayoutViewModel;
import app.account.viewmodel.affiliate.AffiliatePayoutViewModelProvider;
import app.banking.PrefsManager;
import app.groups.repository.GroupMembersRepositoryFactory;
import app.groups.repository.GroupsPagingRepository;
import app.groups.repository.GroupsPagingRepositoryFactory;
import app.groups.repository.GroupsPlaceholderFactory;
import app.groups.repository.UserDatabaseHolder;
import app.groups.repository.UserDatabaseHolderFactory;
import community.groups.viewmodel.CommunityGroupsViewModel;
import community.groups.viewmodel.CreateGroupViewModel;
import community.groups.viewmodel.CreateGroupViewModelFactory;
import community.groups.viewmodel.FindGroupsViewModel;
import community.groups.viewmodel.FindGroupsViewModelFactory;
import community.groups.viewmodel.GroupDetailsViewModel;
import community.groups.viewmodel.GroupDetailsViewModelFactory;
import community.groups.viewmodel.ManageInvitesViewModel;
import community.groups.viewmodel.ManageInvitesViewModelFactory;
import app.community.viewmodels.AddSearchProductViewModel;
import app.community.viewmodels.AddSearchProductViewModelFactory;
import app.community.viewmodels.AnswerDetailsViewModel;
import app.community.viewmodels.AnswerDetailsViewModelFactory;
import app.community.viewmodels.AppViewModel;
import app.community.viewmodels.AppViewModelFactory;
import app.community.viewmodels.CreateQuestionViewModel;
import app.community.viewmodels.CreateQuestionViewModelFactory;
import app.community.viewmodels.CommunityViewModel;
import app.community.viewmodels.CommunityViewModel2;
import app.community.viewmodels.CommunityViewModel2Factory;
import app.community.viewmodels.CommunityViewModel3;
import app.community.viewmodels.CommunityViewModel3Factory;
import app.community.viewmodels.CommunityViewModelFactory;
import app.community.viewmodels.CreatePollViewModel;
import app.community.viewmodels.CreatePollViewModelFactory;
import app.community.viewmodels.CreatePostViewModel;
import app.community.viewmodels.CreatePostViewModelFactory;
import app.community.viewmodels.PostDetailsViewModel;
import app.community.viewmodels.PostDetailsViewModelFactory;
import app.community.viewmodels.QuestionsDetailsViewModel;
import app.community.viewmodels.QuestionsDetailsViewModelFactory;
import app.community2.UserRepository;
import app.community2.UserRepositoryProvider;
import app.community2.CommunityRepository;
import app.community2.CommunityRepositoryProvider;
import app.community2.CreditPointsRepository;
import app.community2.CreditPointsRepositoryProvider;
import app.community2.CreateQuestionRepository;
import app.community2.CreateQuestionRepositoryProvider;
import app.community.postdetails.ActiveOffersRepository;
import app.community2.repository.ActiveOffersRepositoryProvider;
import app.community.postdetails.CommunityAuthManager;
import app.community2.repository.CommunityAuthManagerProvider;
import app.community.postdetails.CreatePollRepository;
import app.community2.repository.CreatePollRepositoryProvider;
import app.community.postdetails.CreateCommunityPostRepository;
import app.community2.repository.CreateCommunityPostRepositoryProvider;
import app.community.postdetails.PostDetailsRepository;
import app.community2.repository.PostDetailsRepositoryProvider;
import app.community.postdetails.AnswerDetailsRepository;
import app.community2.repository.AnswerDetailsRepositoryProvider;
import app.community.postdetails.QuestionsDetailsRepository;
import app.community2.repository.QuestionsDetailsRepositoryProvider;
import app.affiliate2.AffiliateOrdersRepo;
import app.community2.repository.affiliate.AffiliateOrdersRepoProvider;
import app.affiliate2.AffiliateStoreHolder;
import app.community2.repository.affiliate.AffiliatePaymentsRepoProvider;
import app.affiliate2.AffiliateProgramRepo;
import app.community2.repository.affiliate.AffiliateProgramRepoProvider;
import app.config.interceptor.ApiRetrofitFactory;
import app.config.interceptor.AuthHeaderInterceptor;
import app.config.interceptor.AuthInterceptorFactory;
import app.config.interceptor.GsonFactory;
import app.config.interceptor.HeaderConstants;
import app.config.interceptor.HttpCacheFactory;
import app.config.interceptor.CampaignsDataStoreFactory;
import app.config.interceptor.LoggingInterceptorFactory;
import app.config.interceptor.MasterClassRemoteFactory;
import app.config.interceptor.OkHttpClientFactory;
import app.config.interceptor.RetryCallAdapterFactoryProvider;
import app.config.interceptor.PrefsManagerFactory;
import app.config.interceptor.ProfileDataStoreFactory;
import app.config.interceptor.RemoteDataStoreFactory;
import app.config.interceptor.DatabaseModule;
import app.config.interceptor.ResourceCallAdapterFactoryProvider;
import app.config.interceptor.AffiliatePaymentsRepositoryFactory;
import app.config.interceptor.RetrofitHolderFactory;
import app.config.interceptor.SimpleOkHttpClientFactory;
import app.config.interceptor.UserDatabaseFactory;
import app.config.viewmodel.ViewModelFactory;
import app.config.viewmodel.ViewModelFactoryProvider;
import app.data.campaign.CampaignsDataStore;
import app.data.campaign.CampaignRepository;
import app.data.campaign.CampaignRepositoryProvider;
import app.di.service.MasterClassRemote;
import app.di.service.MasterClassRepository;
import app.di.service.MasterClassRepositoryProvider;
import app.di.factory.ProfileDataStore;
import app.di.factory.ProfileRepository;
import app.di.factory.ProfileRepositoryProvider;
import app.factory.KnowledgeBaseRepository;
import app.factory.KnowledgeBaseRepositoryFactory;
import app.factory.service.KnowledgeBaseViewModel;
import app.di.WidgetListViewModel;
import app.di.WidgetListViewModelFactory;
import app.di.provider.WidgetRepositoryProvider;
import app.di.provider.RetrofitHolder;
import app.di.provider.WidgetRepository;
import app.network.api.AffiliatePaymentsRepository;
import app.network.api.RetryCallAdapterFactory;
import app.network.api.RemoteDataStore;
import app.network.livedata.ResourceCallAdapterFactory;
import app.masterclass.viewmodel.MasterClassViewModel;
import app.ui.screens.masterclass.viewmodel.MasterClassViewModelProvider;

import com.google.gson.Gson;
import com.telnonex.userdb.UserDatabase;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import java.util.Map;

/**
 * Holds every provider in public fields so that screens and other components can read them. The
 * constructor must finish before any getter or field is used.
 */
public final class AppComponent implements ConfigMarker {
    /**
     * Kept so that newSession can build a PrefsManager outside the provider graph. The constructor
     * also passes it to RetryCallAdapterFactoryProvider.
     */
    public final HeaderConstants module;
    /**
     * Read by newSession to build each PrefsManager, and by the ProfileViewModel map entry, which
     * casts its application context to Application.
     */
    public final Context context;
    public Provider<Gson> gsonProvider;
    public Provider<Context> contextProvider;
    public Provider<Cache> httpCacheProvider;
    public Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    /**
     * Not wrapped in DoubleCheck, so this component does not share one PrefsManager between its
     * consumers. Any sharing would have to come from PrefsManagerFactory itself.
     */
    public Provider<PrefsManager> prefsManagerProvider;
    public Provider<Interceptor> authInterceptorProvider;
    /**
     * The client with the auth interceptor, which Retrofit uses. Keep it apart from
     * simpleOkHttpClientProvider, which has the same type but neither the auth interceptor nor the
     * context.
     */
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<ResourceCallAdapterFactory> callAdapterFactoryProvider;
    public Provider<RetryCallAdapterFactory> retryCallAdapterFactoryProvider;
    public Provider<Retrofit> retrofitProvider;
    /**
     * This and remoteDataStoreProvider are each memoized on their own over the same factory
     * arguments, so they yield two distinct RemoteDataStore objects.
     */
    public Provider<RemoteDataStore> apiServiceProvider;
    public Provider<AffiliatePaymentsRepository> affiliatePaymentsRepositoryProvider;
    public Provider<UserRepository> userRepositoryProvider;
    public Provider<RemoteConfigManager> remoteConfigManagerProvider;
    public Provider<ProfileDataStore> profileApiProvider;
    public Provider<ProfileRepository> profileRepositoryProvider;
    public Provider<UserManagerViewModel> userManagerViewModelProvider;
    public Provider<OkHttpClient> simpleOkHttpClientProvider;
    public Provider<CreateQuestionRepository> createQuestionRepositoryProvider;
    public Provider<CreditPointsRepository> creditPointsRepositoryProvider;
    public Provider<CreateQuestionViewModel> createQuestionViewModelProvider;
    public Provider<CreatePollRepository> createPollRepositoryProvider;
    public Provider<CreatePollViewModel> createPollViewModelProvider;
    public Provider<CreateCommunityPostRepository> createCommunityPostRepositoryProvider;
    public Provider<CreatePostViewModel> createPostViewModelProvider;
    public Provider<ActiveOffersRepository> activeOffersRepositoryProvider;
    public Provider<ActiveOffersViewModel> activeOffersViewModelProvider;
    public Provider<CommunityAuthManager> communityAuthManagerProvider;
    public Provider<GetSocialLoginViewModel> getSocialLoginViewModelProvider;
    public Provider<AddSearchProductViewModel> addSearchProductViewModelProvider;
    public Provider<CommunityRepository> communityRepositoryProvider;
    public Provider<CommunityViewModel2> communityViewModel2Provider;
    public Provider<CommunityViewModel> communityViewModelProvider;
    public Provider<CommunityViewModel3> communityViewModel3Provider;
    public Provider<PostDetailsRepository> postDetailsRepositoryProvider;
    public Provider<PostDetailsViewModel> postDetailsViewModelProvider;
    public Provider<QuestionsDetailsRepository> questionsDetailsRepositoryProvider;
    public Provider<QuestionsDetailsViewModel> questionsDetailsViewModelProvider;
    public Provider<AnswerDetailsRepository> answerDetailsRepositoryProvider;
    public Provider<AnswerDetailsViewModel> answerDetailsViewModelProvider;
    public Provider<GroupsPagingRepository> groupsPagingRepositoryProvider;
    public Provider<CommunityGroupsViewModel> communityGroupsViewModelProvider;
    public Provider<CreateGroupViewModel> createGroupViewModelProvider;
    /**
     * Memoized, so all UserDatabaseHolder objects built from userDatabaseHolderProvider wrap the
     * same UserDatabase.
     */
    public Provider<UserDatabase> userDatabaseProvider;
    public Provider<UserDatabaseHolder> userDatabaseHolderProvider;
    public Provider<FindGroupsViewModel> findGroupsViewModelProvider;
    public Provider<ManageInvitesViewModel> manageInvitesViewModelProvider;
    public Provider<GroupDetailsViewModel> groupDetailsViewModelProvider;
    public Provider<UserStateViewModel> userStateViewModelProvider;
    public Provider<RemoteDataStore> remoteDataStoreProvider;
    public Provider<AffiliateProgramRepo> affiliateProgramRepoProvider;
    public Provider<AffiliatePayoutViewModel> affiliatePayoutViewModelProvider;
    public Provider<KnowledgeBaseRepository> knowledgeBaseRepositoryProvider;
    public Provider<KnowledgeBaseViewModel> knowledgeBaseViewModelProvider;
    public Provider<AffiliateStoreHolder> affiliatePaymentsRepoProvider;
    public Provider<AffiliatePaymentViewModel> affiliatePaymentViewModelProvider;
    public Provider<AffiliateOrdersRepo> affiliateOrdersRepoProvider;
    public Provider<AffiliateOrdersViewModel> affiliateOrdersViewModelProvider;
    public Provider<AffiliateDetailsViewModel> affiliateDetailsViewModelProvider;
    /**
     * Holds a different CampaignsDataStore instance from campaignApiProvider, because each is
     * memoized separately.
     */
    public Provider<CampaignsDataStore> postsApiProvider;
    public Provider<CampaignRepository> postsRepositoryProvider;
    public Provider<PostsViewModel> postsViewModelProvider;
    public Provider<EditProfileViewModel> editProfileViewModelProvider;
    public Provider<MasterClassRemote> masterClassApiProvider;
    public Provider<MasterClassRepository> masterClassRepositoryProvider;
    public Provider<RetrofitHolder> retrofitHolderProvider;
    public Provider<WidgetRepository> widgetRepositoryProvider;
    public Provider<WidgetListViewModel> widgetListViewModelProvider;
    public Provider<CampaignsDataStore> campaignApiProvider;
    public Provider<CampaignRepository> campaignRepositoryProvider;
    public Provider<MasterClassViewModel> masterClassViewModelProvider;
    /**
     * Maps each ViewModel class to the provider that builds it. It is filled at the end of the
     * constructor, after every provider it refers to exists.
     */
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;
    /**
     * The single ViewModelFactory that both getInjectorProvider and getViewModelFactory return.
     */
    public Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Each module goes to its own factories. HeaderConstants feeds only PrefsManagerFactory,
     * DatabaseModule feeds only UserDatabaseFactory, and AuthHeaderInterceptor feeds every other
     * module-based factory. Each statement passes the current value of earlier fields, so a field
     * used before its assignment would be handed over as null. Any new provider must therefore be
     * placed after everything it depends on.
     */
    public AppComponent(final HeaderConstants module, final AuthHeaderInterceptor interceptorModule, final DatabaseModule interceptorModule2, final Context context, Builder builder) {
        this.module = module;
        this.context = context;
        // One Gson for the whole component. It is shared by Retrofit, the create-question and
        // create-poll view models, the edit-profile view model and the widget repository and view
        // model.
        this.gsonProvider = DoubleCheck.provider(new GsonFactory(interceptorModule));
        // Returns the same Context on every get(). Both HTTP cache and UserDatabase creation, and
        // the main OkHttpClient, read it.
        this.contextProvider = InstanceFactory.create(context);
        // A single Cache shared by both OkHttpClient providers, so the main and simple clients use
        // the same cache.
        this.httpCacheProvider = DoubleCheck.provider(new HttpCacheFactory(interceptorModule, contextProvider));
        // The same logging interceptor is added to both clients.
        this.loggingInterceptorProvider = DoubleCheck.provider(new LoggingInterceptorFactory(interceptorModule));
        // The only factory here built on `module`. It has no DoubleCheck, so the auth interceptor,
        // the retry adapter and the many repositories that take prefsManagerProvider each call
        // get() on this factory directly.
        this.prefsManagerProvider = new PrefsManagerFactory(module, contextProvider);
        // Memoized, so the interceptor is created on the first get() and reused for every later
        // call through the main client.
        this.authInterceptorProvider = DoubleCheck.provider(new AuthInterceptorFactory(interceptorModule, prefsManagerProvider));
        // Built from the cache, logging and auth interceptors plus the context. Because it is
        // memoized, every request made through retrofitProvider shares one client.
        this.okHttpClientProvider = DoubleCheck.provider(new OkHttpClientFactory(interceptorModule, httpCacheProvider, loggingInterceptorProvider, authInterceptorProvider, contextProvider));
        // Both call adapter factories are memoized and go into the one Retrofit on the next lines.
        this.callAdapterFactoryProvider = DoubleCheck.provider(new ResourceCallAdapterFactoryProvider(interceptorModule));
        // Unlike the resource adapter, this one also takes prefsManagerProvider.
        this.retryCallAdapterFactoryProvider = DoubleCheck.provider(new RetryCallAdapterFactoryProvider(interceptorModule, prefsManagerProvider));
        // The one Retrofit, combining Gson, the authenticated client and both call adapter
        // factories. Every API or store factory in this constructor builds on this provider, so
        // changing it affects all remote calls.
        this.retrofitProvider = DoubleCheck.provider(new ApiRetrofitFactory(interceptorModule, gsonProvider, okHttpClientProvider, callAdapterFactoryProvider, retryCallAdapterFactoryProvider));
        // Backs most community repositories, the user repository, credit points, active offers,
        // and the HashtagViewModel map entry.
        this.apiServiceProvider = DoubleCheck.provider(new RemoteDataStoreFactory(interceptorModule, retrofitProvider));
        // Memoized, so all affiliate repositories, the payment view model and the knowledge-base
        // repository share one AffiliatePaymentsRepository.
        this.affiliatePaymentsRepositoryProvider = DoubleCheck.provider(new AffiliatePaymentsRepositoryFactory(interceptorModule, retrofitProvider));
        // Unscoped, so each view model that needs it gets a new UserRepository. That applies
        // to UserManagerViewModel and UserStateViewModel. The ApiService behind it is still the
        // shared one.
        this.userRepositoryProvider = new UserRepositoryProvider(apiServiceProvider, prefsManagerProvider);
        // RemoteConfigManagerFactory builds a new RemoteConfigManager on every get(). Wrapping it in
        // DoubleCheck turns that into one shared instance across ProfileApi, the payout view model
        // and the posts view model.
        this.remoteConfigManagerProvider = DoubleCheck.provider(RemoteConfigManagerFactory.Holder.instance);
        // Takes the remote config manager as well as Retrofit, and holds one ProfileDataStore for
        // all profile repositories.
        this.profileApiProvider = DoubleCheck.provider(new ProfileDataStoreFactory(interceptorModule, retrofitProvider, remoteConfigManagerProvider));
        // Unscoped. UserManagerViewModel and EditProfileViewModel each get whatever this factory
        // returns, over the shared ProfileDataStore.
        this.profileRepositoryProvider = new ProfileRepositoryProvider(profileApiProvider);
        // Takes three providers: user repository, profile repository and preferences.
        this.userManagerViewModelProvider = new UserManagerViewModelProvider(userRepositoryProvider, profileRepositoryProvider, prefsManagerProvider);
        // Built only from the shared cache and logging interceptor, with no auth interceptor. Only
        // the create-question and create-poll view models use it.
        this.simpleOkHttpClientProvider = DoubleCheck.provider(new SimpleOkHttpClientFactory(interceptorModule, httpCacheProvider, loggingInterceptorProvider));
        // Not memoized over the shared RemoteDataStore.
        this.createQuestionRepositoryProvider = new CreateQuestionRepositoryProvider(apiServiceProvider);
        // Memoized, so the question, poll, post, community and question-details view models all
        // see one CreditPointsRepository.
        this.creditPointsRepositoryProvider = DoubleCheck.provider(new CreditPointsRepositoryProvider(apiServiceProvider, prefsManagerProvider));
        // Combines preferences, the simple client, Gson, the question repository and the shared
        // credit points repository.
        this.createQuestionViewModelProvider = new CreateQuestionViewModelFactory(prefsManagerProvider, simpleOkHttpClientProvider, gsonProvider, createQuestionRepositoryProvider, creditPointsRepositoryProvider);
        this.createPollRepositoryProvider = new CreatePollRepositoryProvider(apiServiceProvider);
        // Has the same five-part shape as the create-question view model, with the poll repository
        // in place of the question repository.
        this.createPollViewModelProvider = new CreatePollViewModelFactory(prefsManagerProvider, simpleOkHttpClientProvider, gsonProvider, createPollRepositoryProvider, creditPointsRepositoryProvider);
        // Both the create-post and the add-search-product view models take this provider.
        this.createCommunityPostRepositoryProvider = new CreateCommunityPostRepositoryProvider(apiServiceProvider);
        // Needs no preferences or client, only the post repository and shared credit points.
        this.createPostViewModelProvider = new CreatePostViewModelFactory(createCommunityPostRepositoryProvider, creditPointsRepositoryProvider);
        // Takes preferences first and then the shared RemoteDataStore.
        this.activeOffersRepositoryProvider = new ActiveOffersRepositoryProvider(prefsManagerProvider, apiServiceProvider);
        // Depends only on the active offers repository.
        this.activeOffersViewModelProvider = new ActiveOffersViewModelProvider(activeOffersRepositoryProvider);
        // Built from preferences alone and does not touch the network stack.
        this.communityAuthManagerProvider = new CommunityAuthManagerProvider(prefsManagerProvider);
        // Depends only on the community auth manager.
        this.getSocialLoginViewModelProvider = new GetSocialLoginViewModelProvider(communityAuthManagerProvider);
        // Reuses the create-post repository provider rather than a search-specific one.
        this.addSearchProductViewModelProvider = new AddSearchProductViewModelFactory(createCommunityPostRepositoryProvider);
        // Unscoped, and feeds CommunityViewModel, CommunityViewModel2, CommunityViewModel3 and the
        // ContentViewModel map entry.
        this.communityRepositoryProvider = new CommunityRepositoryProvider(apiServiceProvider);
        // Takes only the community repository, as CommunityViewModel3 does.
        this.communityViewModel2Provider = new CommunityViewModel2Factory(communityRepositoryProvider);
        // GroupSaverFactoryHolder.instance is a shared static provider passed in directly. It
        // also backs CreateGroupViewModel.
        this.communityViewModelProvider = new CommunityViewModelFactory(communityRepositoryProvider, app.groups.repository.GroupSaverFactory.GroupSaverFactoryHolder.instance, creditPointsRepositoryProvider);
        // Takes only the community repository, as CommunityViewModel2 does.
        this.communityViewModel3Provider = new CommunityViewModel3Factory(communityRepositoryProvider);
        // The detail repositories for posts, questions and answers each wrap apiServiceProvider.
        this.postDetailsRepositoryProvider = new PostDetailsRepositoryProvider(apiServiceProvider);
        // Depends only on the post details repository.
        this.postDetailsViewModelProvider = new PostDetailsViewModelFactory(postDetailsRepositoryProvider);
        // Not memoized over the shared RemoteDataStore.
        this.questionsDetailsRepositoryProvider = new QuestionsDetailsRepositoryProvider(apiServiceProvider);
        // The only detail view model that also takes the shared credit points repository.
        this.questionsDetailsViewModelProvider = new QuestionsDetailsViewModelFactory(questionsDetailsRepositoryProvider, creditPointsRepositoryProvider);
        // Not memoized over the shared RemoteDataStore.
        this.answerDetailsRepositoryProvider = new AnswerDetailsRepositoryProvider(apiServiceProvider);
        // Depends only on the answer details repository.
        this.answerDetailsViewModelProvider = new AnswerDetailsViewModelFactory(answerDetailsRepositoryProvider);
        // A memoized data store over the shared Retrofit instance; the groups paging repository
        // reads through it, so it is built before that repository.
        this.remoteDataStoreProvider = DoubleCheck.provider(new RemoteDataStoreFactory(interceptorModule, retrofitProvider));
        // Reads through remoteDataStoreProvider, not apiServiceProvider, so its RemoteDataStore is
        // the second memoized instance.
        this.groupsPagingRepositoryProvider = new GroupsPagingRepositoryFactory(remoteDataStoreProvider);
        // Depends only on the groups paging repository.
        this.communityGroupsViewModelProvider = new community.groups.viewmodel.CommunityGroupsViewModelFactory(groupsPagingRepositoryProvider);
        // Takes no provider built in this constructor, only the static holder instance.
        this.createGroupViewModelProvider = new CreateGroupViewModelFactory(app.groups.repository.GroupSaverFactory.GroupSaverFactoryHolder.instance);
        // The user database comes from the DatabaseModule module instead of the interceptor module.
        // It is memoized, so one database instance is opened per component and shared by every
        // UserDatabaseHolder built on it.
        this.userDatabaseProvider = DoubleCheck.provider(new UserDatabaseFactory(interceptorModule2, contextProvider));
        // Unscoped wrapper over the memoized database. Each get() may give a new holder, but every
        // holder wraps the same UserDatabase.
        this.userDatabaseHolderProvider = new UserDatabaseHolderFactory(userDatabaseProvider);
        // Depends only on the user database holder.
        this.findGroupsViewModelProvider = new FindGroupsViewModelFactory(userDatabaseHolderProvider);
        // GroupMembersRepositoryFactoryHolder.instance and GroupsPlaceholderFactoryHolder.instance on the next
        // line are static providers that take no graph dependencies, so they are passed in as they
        // are.
        this.manageInvitesViewModelProvider = new ManageInvitesViewModelFactory(GroupMembersRepositoryFactory.GroupMembersRepositoryFactoryHolder.instance);
        // Like ManageInvitesViewModel, it takes only a static holder provider.
        this.groupDetailsViewModelProvider = new GroupDetailsViewModelFactory(GroupsPlaceholderFactory.GroupsPlaceholderFactoryHolder.instance);
        // Shares userRepositoryProvider with UserManagerViewModel.
        this.userStateViewModelProvider = new UserStateViewModelProvider(userRepositoryProvider);
        // All affiliate repositories read through the one AffiliatePaymentsRepository built above.
        this.affiliateProgramRepoProvider = new AffiliateProgramRepoProvider(affiliatePaymentsRepositoryProvider, prefsManagerProvider);
        // Combines the affiliate program repository with the memoized remote config manager.
        this.affiliatePayoutViewModelProvider = new AffiliatePayoutViewModelProvider(affiliateProgramRepoProvider, remoteConfigManagerProvider);
        // Built on the shared affiliate payments repository.
        this.knowledgeBaseRepositoryProvider = new KnowledgeBaseRepositoryFactory(affiliatePaymentsRepositoryProvider);
        // Depends only on the knowledge base repository.
        this.knowledgeBaseViewModelProvider = new app.factory.service.KnowledgeBaseViewModelFactory(knowledgeBaseRepositoryProvider);
        // Provides AffiliateStoreHolder despite the field name.
        this.affiliatePaymentsRepoProvider = new AffiliatePaymentsRepoProvider(affiliatePaymentsRepositoryProvider, prefsManagerProvider);
        // Takes both the store holder and the shared AffiliatePaymentsRepository it wraps, plus
        // preferences.
        this.affiliatePaymentViewModelProvider = new AffiliatePaymentViewModelProvider(affiliatePaymentsRepoProvider, affiliatePaymentsRepositoryProvider, prefsManagerProvider);
        // Built on the shared affiliate payments repository and preferences.
        this.affiliateOrdersRepoProvider = new AffiliateOrdersRepoProvider(affiliatePaymentsRepositoryProvider, prefsManagerProvider);
        // Depends only on the affiliate orders repository.
        this.affiliateOrdersViewModelProvider = new AffiliateOrdersViewModelProvider(affiliateOrdersRepoProvider);
        // Shares affiliateProgramRepoProvider with the payout view model.
        this.affiliateDetailsViewModelProvider = new AffiliateDetailsViewModelProvider(affiliateProgramRepoProvider);
        // Memoized over the shared Retrofit. It feeds the repository behind PostsViewModel.
        this.postsApiProvider = DoubleCheck.provider(new CampaignsDataStoreFactory(interceptorModule, retrofitProvider));
        // Uses the same repository factory as campaignRepositoryProvider, but over
        // postsApiProvider.
        this.postsRepositoryProvider = new CampaignRepositoryProvider(postsApiProvider);
        // Takes the shared remote config manager, as the payout view model does.
        this.postsViewModelProvider = new PostsViewModelProvider(postsRepositoryProvider, remoteConfigManagerProvider);
        // Reuses the profile repository provider and adds preferences and the shared Gson.
        this.editProfileViewModelProvider = new EditProfileViewModelProvider(profileRepositoryProvider, prefsManagerProvider, gsonProvider);
        // Memoized over the shared Retrofit.
        this.masterClassApiProvider = DoubleCheck.provider(new MasterClassRemoteFactory(interceptorModule, retrofitProvider));
        // Pairs the master class API with preferences.
        this.masterClassRepositoryProvider = new MasterClassRepositoryProvider(masterClassApiProvider, prefsManagerProvider);
        // Memoized holder over the shared Retrofit. The widget repository reaches the network
        // through it rather than through a RemoteDataStore.
        this.retrofitHolderProvider = DoubleCheck.provider(new RetrofitHolderFactory(interceptorModule, retrofitProvider));
        // Built from Gson, the Retrofit holder and preferences.
        this.widgetRepositoryProvider = new WidgetRepositoryProvider(gsonProvider, retrofitHolderProvider, prefsManagerProvider);
        // Combines the widget repository with Gson and preferences.
        this.widgetListViewModelProvider = new WidgetListViewModelFactory(widgetRepositoryProvider, gsonProvider, prefsManagerProvider);
        // Same factory and arguments as postsApiProvider, but memoized separately, so it holds its
        // own CampaignsDataStore.
        this.campaignApiProvider = DoubleCheck.provider(new CampaignsDataStoreFactory(interceptorModule, retrofitProvider));
        // Sits over campaignApiProvider rather than postsApiProvider.
        this.campaignRepositoryProvider = new CampaignRepositoryProvider(campaignApiProvider);
        // Depends only on the master class repository.
        this.masterClassViewModelProvider = new MasterClassViewModelProvider(masterClassRepositoryProvider);
        // ViewModel providers keyed by their class, consumed by the ViewModel factory
        this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(31)
                .put(UserManagerViewModel.class, (Provider) userManagerViewModelProvider)
                .put(CreateQuestionViewModel.class, (Provider) createQuestionViewModelProvider)
                .put(CreatePollViewModel.class, (Provider) createPollViewModelProvider)
                .put(CreatePostViewModel.class, (Provider) createPostViewModelProvider)
                .put(ActiveOffersViewModel.class, (Provider) activeOffersViewModelProvider)
                .put(GetSocialLoginViewModel.class, (Provider) getSocialLoginViewModelProvider)
                .put(AppViewModel.class, (Provider) AppViewModelFactory.Holder.INSTANCE)
                .put(AddSearchProductViewModel.class, (Provider) addSearchProductViewModelProvider)
                .put(CommunityViewModel2.class, (Provider) communityViewModel2Provider)
                .put(CommunityViewModel.class, (Provider) communityViewModelProvider)
                .put(CommunityViewModel3.class, (Provider) communityViewModel3Provider)
                .put(PostDetailsViewModel.class, (Provider) postDetailsViewModelProvider)
                .put(QuestionsDetailsViewModel.class, (Provider) questionsDetailsViewModelProvider)
                .put(AnswerDetailsViewModel.class, (Provider) answerDetailsViewModelProvider)
                .put(CommunityGroupsViewModel.class, (Provider) communityGroupsViewModelProvider)
                .put(CreateGroupViewModel.class, (Provider) createGroupViewModelProvider)
                .put(FindGroupsViewModel.class, (Provider) findGroupsViewModelProvider)
                .put(ManageInvitesViewModel.class, (Provider) manageInvitesViewModelProvider)
                .put(GroupDetailsViewModel.class, (Provider) groupDetailsViewModelProvider)
                .put(UserStateViewModel.class, (Provider) userStateViewModelProvider)
                .put(AffiliatePayoutViewModel.class, (Provider) affiliatePayoutViewModelProvider)
                .put(KnowledgeBaseViewModel.class, (Provider) knowledgeBaseViewModelProvider)
                .put(AffiliatePaymentViewModel.class, (Provider) affiliatePaymentViewModelProvider)
                .put(AffiliateOrdersViewModel.class, (Provider) affiliateOrdersViewModelProvider)
                .put(AffiliateDetailsViewModel.class, (Provider) affiliateDetailsViewModelProvider)
                .put(PostsViewModel.class, (Provider) postsViewModelProvider)
                .put(EditProfileViewModel.class, (Provider) editProfileViewModelProvider)
                .put(WidgetListViewModel.class, (Provider) widgetListViewModelProvider)
                .put(MasterClassViewModel.class, (Provider) masterClassViewModelProvider)
                .put(ProfileViewModel.class, (Provider) () -> new ProfileViewModel((android.app.Application) context.getApplicationContext()))
                .put(ContentViewModel.class, (Provider) () -> new ContentViewModel(communityRepositoryProvider.get()))
                .put(com.telnonex.viewmodel.telnonex2.HashtagViewModel.class, (Provider) () -> new com.telnonex.viewmodel.telnonex2.HashtagViewModel(apiServiceProvider.get()))
                .build();
        // Assigned after the map, because the factory captures the map provider. Most map entries
        // are the fields above. AppViewModel comes from a static holder. The ProfileViewModel,
        // ContentViewModel and HashtagViewModel entries are lambdas that build a new view model on
        // each call and resolve their dependencies only at that moment. Being memoized, one
        // ViewModelFactory serves every caller.
        this.viewModelFactoryProvider = DoubleCheck.provider(new ViewModelFactoryProvider(mapOfClassOfAndProviderOfViewModelProvider));
    }

    /** The view-model factory provider under the names the screens read it by. */
    public Provider<ViewModelFactory> getInjectorProvider() {
        // Returns the same memoized provider as getViewModelFactory.
        return viewModelFactoryProvider;
    }

    public Provider<ViewModelFactory> getViewModelFactory() {
        // Returns the same memoized provider as getInjectorProvider.
        return viewModelFactoryProvider;
    }

    /** The remote config provider under the names the screens read it by. */
    public Provider<RemoteConfigManager> getClockProvider() {
        // All three remote config getters return this same memoized provider, so callers share one
        // RemoteConfigManager.
        return remoteConfigManagerProvider;
    }

    public Provider<RemoteConfigManager> getRemoteConfigProvider() {
        // Returns the same memoized provider as getClockProvider.
        return remoteConfigManagerProvider;
    }

    public Provider<RemoteConfigManager> getRemoteConfigManager() {
        // Returns the same memoized provider as getClockProvider.
        return remoteConfigManagerProvider;
    }

    /** The shared Gson provider under the names the screens read it by. */
    public Provider<Gson> getGson() {
        // Returns the memoized Gson provider that the rest of the graph also uses.
        return gsonProvider;
    }

    public Provider<Gson> getUserRepository() {
        // Returns the Gson provider, exactly as getGson does.
        return gsonProvider;
    }

    /** A new PrefsManager, as newSession gives. */
    public final PrefsManager sessionManager() {
        // Delegates to newSession, so each call yields a separate PrefsManager.
        return newSession();
    }

    public final PrefsManager newSession() {
        // Built straight from the stored context, bypassing prefsManagerProvider and
        // PrefsManagerFactory, so `module` plays no part here.
        PrefsManager prefsManager = new PrefsManager(this.context);
        // This Dagger check throws a NullPointerException on null. A value just returned by a
        // constructor is never null, so the check always passes.
        Preconditions.checkNotNullFromProvides(prefsManager);
        return prefsManager;
    }
}
