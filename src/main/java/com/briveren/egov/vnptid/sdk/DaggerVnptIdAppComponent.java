/*
 * Builds and holds the SDK's object graph. A Builder collects three modules, and the constructor
 * wires app-wide providers for the context, the session token store, the request interceptor, the
 * token authenticator, two OkHttp clients feeding three Retrofit instances and their web services,
 * and a province store. Each plus method opens a screen-level inner component that reuses those
 * providers, adds its own interactor and presenter providers, and fills fragment or activity
 * fields through MembersInjector instances. Wiring creates nothing; objects are built on a
 * provider's first get(), and those wrapped in DoubleCheck are then kept for the life of the
 * component that owns the wrapper.
 */
package com.briveren.egov.vnptid.sdk;

import android.content.Context;

import com.briveren.egov.vnptid.sdk.account.VnptIdAccountComponent;
import com.briveren.egov.vnptid.sdk.account.VnptIdAccountFragment;
import com.briveren.egov.vnptid.sdk.account.VnptIdAccountFragment_MembersInjector;
import com.briveren.egov.vnptid.sdk.account.VnptIdAccountInteractor;
import com.briveren.egov.vnptid.sdk.account.VnptIdAccountModule;
import com.briveren.egov.vnptid.sdk.account.VnptIdAccountModule_ProvideInteractorFactory;
import com.briveren.egov.vnptid.sdk.account.VnptIdAccountModule_ProvidePresenterFactory;
import com.briveren.egov.vnptid.sdk.account.VnptIdAccountPresenter;
import com.briveren.egov.vnptid.sdk.account.VnptIdSessionTokenStore;
import com.briveren.egov.vnptid.sdk.account.VnptIdSessionTokenStore_Factory;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkComponent;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkInteractor;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkModule;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkModule_ProvideInteractorFactory;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkModule_ProvidePresenterFactory;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkPresenter;
import com.briveren.egov.vnptid.sdk.accountlink.fragment.VnptIdAccountLinkAddFragment;
import com.briveren.egov.vnptid.sdk.accountlink.fragment.VnptIdAccountLinkAddFragment_MembersInjector;
import com.briveren.egov.vnptid.sdk.accountlink.fragment.VnptIdAccountLinkListFragment;
import com.briveren.egov.vnptid.sdk.accountlink.fragment.VnptIdAccountLinkListFragment_MembersInjector;
import com.briveren.egov.vnptid.sdk.accountlink.fragment.VnptIdAccountLinkUpdateFragment;
import com.briveren.egov.vnptid.sdk.accountlink.fragment.VnptIdAccountLinkUpdateFragment_MembersInjector;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.VnptIdAuthenticationComponent;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.VnptIdAuthenticationFragment;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.VnptIdAuthenticationFragment_MembersInjector;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.VnptIdAuthenticationInteractor;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.VnptIdAuthenticationModule;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.VnptIdAuthenticationModule_ProvideInteractorFactory;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.VnptIdAuthenticationModule_ProvidePresenterFactory;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.VnptIdAuthenticationPresenter;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword.VnptIdNewPasswordFragment;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword.VnptIdNewPasswordFragment_MembersInjector;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword.VnptIdNewPasswordInteractor;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword.VnptIdNewPasswordModule;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword.VnptIdNewPasswordModule_ProvideInteractorFactory;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword.VnptIdNewPasswordModule_ProvidePresenterFactory;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword.VnptIdNewPasswordPresenter;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone.VnptIdNewPhoneInputOTPFragment;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone.VnptIdNewPhoneInputOTPFragment_MembersInjector;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone.VnptIdNewPhoneInputPhoneFragment;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone.VnptIdNewPhoneInputPhoneFragment_MembersInjector;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone.VnptIdNewPhoneInteractor;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone.VnptIdNewPhoneModule;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone.VnptIdNewPhoneModule_ProvideInteractorFactory;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone.VnptIdNewPhoneModule_ProvidePresenterFactory;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone.VnptIdNewPhonePresenter;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newuser.VnptIdNewUsernameFragment;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newuser.VnptIdNewUsernameFragment_MembersInjector;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newuser.VnptIdNewUsernameInteractor;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newuser.VnptIdNewUsernameModule;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newuser.VnptIdNewUsernameModule_ProvideInteractorFactory;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newuser.VnptIdNewUsernameModule_ProvidePresenterFactory;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newuser.VnptIdNewUsernamePresenter;
import com.briveren.egov.vnptid.sdk.inforpersonal.biometric.VnptIdBiometricTouchComponent;
import com.briveren.egov.vnptid.sdk.inforpersonal.biometric.VnptIdBiometricTouchFragment;
import com.briveren.egov.vnptid.sdk.inforpersonal.biometric.VnptIdBiometricTouchFragment_MembersInjector;
import com.briveren.egov.vnptid.sdk.inforpersonal.biometric.VnptIdBiometricTouchInteractor;
import com.briveren.egov.vnptid.sdk.inforpersonal.biometric.VnptIdBiometricTouchModule;
import com.briveren.egov.vnptid.sdk.inforpersonal.biometric.VnptIdBiometricTouchModule_ProvideFavouritesInteractorFactory;
import com.briveren.egov.vnptid.sdk.inforpersonal.biometric.VnptIdBiometricTouchModule_ProvideProviceDialogPresenterFactory;
import com.briveren.egov.vnptid.sdk.inforpersonal.biometric.VnptIdBiometricTouchPresenter;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdIdentifiComponent;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdIdentifiInteractor;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdIdentifiModule;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdIdentifiModule_ProvideInteractorFactory;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdIdentifiModule_ProvidePresenterFactory;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdIdentifiPresenter;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdInforIndentifiFragment;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdInforIndentifiFragment_MembersInjector;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province.VnptIdProviceDialogFragment;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province.VnptIdProviceDialogFragment_MembersInjector;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province.VnptIdProviceDialogPresenter;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province.VnptIdProvinceInteractor;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province.VnptIdProvinceModule;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province.VnptIdProvinceModule_ProvideFavouritesInteractorFactory;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province.VnptIdProvinceModule_ProvideProviceDialogPresenterFactory;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province.VnptIdProvinceStore;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province.VnptIdProvinceStore_Factory;
import com.briveren.egov.vnptid.sdk.login.VnptIdLoginWebActivity;
import com.briveren.egov.vnptid.sdk.login.VnptIdLoginWebActivity_MembersInjector;
import com.briveren.egov.vnptid.sdk.login.VnptIdLoginWebComponent;
import com.briveren.egov.vnptid.sdk.login.VnptIdLoginWebFragment;
import com.briveren.egov.vnptid.sdk.login.VnptIdLoginWebFragment_MembersInjector;
import com.briveren.egov.vnptid.sdk.login.VnptIdLoginWebInteractor;
import com.briveren.egov.vnptid.sdk.login.VnptIdLoginWebModule;
import com.briveren.egov.vnptid.sdk.login.VnptIdLoginWebModule_ProvideLoginWebInteractorFactory;
import com.briveren.egov.vnptid.sdk.login.VnptIdLoginWebModule_ProvidePresenterFactory;
import com.briveren.egov.vnptid.sdk.login.VnptIdLoginWebPresenter;
import com.briveren.egov.vnptid.sdk.login.session.VnptIdSessionWebStore;
import com.briveren.egov.vnptid.sdk.login.session.VnptIdSessionWebStore_Factory;
import com.briveren.egov.vnptid.sdk.network.VnptId3G4GWebService;
import com.briveren.egov.vnptid.sdk.network.VnptIdNetworkModule;
import com.briveren.egov.vnptid.sdk.network.VnptIdNetworkModule_ProvideOkHttpClient3G4GFactory;
import com.briveren.egov.vnptid.sdk.network.VnptIdNetworkModule_ProvideOkHttpClientFactory;
import com.briveren.egov.vnptid.sdk.network.VnptIdNetworkModule_Retrofit3G4GFactory;
import com.briveren.egov.vnptid.sdk.network.VnptIdNetworkModule_RetrofitFactory;
import com.briveren.egov.vnptid.sdk.network.VnptIdNetworkModule_RetrofitWso2Factory;
import com.briveren.egov.vnptid.sdk.network.VnptIdNetworkModule_TmdbWebServiceFactory;
import com.briveren.egov.vnptid.sdk.network.VnptIdNetworkModule_VnptIdService3G4GFactory;
import com.briveren.egov.vnptid.sdk.network.VnptIdNetworkModule_VnptIdServiceFactory;
import com.briveren.egov.vnptid.sdk.network.VnptIdRequestInterceptor;
import com.briveren.egov.vnptid.sdk.network.VnptIdRequestInterceptor_Factory;
import com.briveren.egov.vnptid.sdk.network.VnptIdService;
import com.briveren.egov.vnptid.sdk.network.VnptIdTmdbWebService;
import com.briveren.egov.vnptid.sdk.network.VnptIdTokenAuthenticator;
import com.briveren.egov.vnptid.sdk.network.VnptIdTokenAuthenticator_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Instances come only from Builder.build(), since the constructor is private. Each instance owns
 * its own DoubleCheck wrappers, so a second build() yields a second, unrelated set of cached
 * clients, services and stores.
 */
public final class DaggerVnptIdAppComponent implements VnptIdAppComponent {
  /**
   * Wrapped in DoubleCheck, so the module's context method runs at most once per component and
   * every store built from it receives that same Context.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() goes back to the factory. The interceptor, the
   * authenticator and each inner component that uses this provider can therefore hold distinct
   * store objects that share only the Context.
   */
  private Provider<VnptIdSessionTokenStore> vnptIdSessionTokenStoreProvider;

  /**
   * Scoped with DoubleCheck, so both OkHttp clients built below receive the same interceptor
   * instance.
   */
  private Provider<VnptIdRequestInterceptor> vnptIdRequestInterceptorProvider;

  /**
   * Left unscoped. Each client that asks for an authenticator gets its own from the factory, and
   * each of those holds its own token store from the provider above.
   */
  private Provider<VnptIdTokenAuthenticator> vnptIdTokenAuthenticatorProvider;

  /**
   * Shared by retrofitWso2Provider and retrofitProvider, so those two Retrofit instances are built
   * on one client object.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> retrofitWso2Provider;

  /**
   * Backed by retrofitWso2Provider. The login-web, account and account-link components consume it.
   */
  private Provider<VnptIdTmdbWebService> tmdbWebServiceProvider;

  /**
   * A second client, used only by retrofit3G4GProvider. It is built from the same interceptor and
   * authenticator providers but is a separate instance from provideOkHttpClientProvider.
   */
  private Provider<OkHttpClient> provideOkHttpClient3G4GProvider;

  private Provider<Retrofit> retrofit3G4GProvider;

  /**
   * Consumed only by the login-web interactor.
   */
  private Provider<VnptId3G4GWebService> vnptIdService3G4GProvider;

  private Provider<Retrofit> retrofitProvider;

  /**
   * Backed by retrofitProvider. It is used by the identifi and province wiring, all four
   * authentication flows, the biometric component and the account-link component.
   */
  private Provider<VnptIdService> vnptIdServiceProvider;

  /**
   * Scoped, so one province store exists per app component, shared by every identifi component
   * opened through plus.
   */
  private Provider<VnptIdProvinceStore> vnptIdProvinceStoreProvider;

  /**
   * Kept on the outer instance because VnptIdIdentifiComponentImpl reads it when it wires its
   * province providers. The app and network modules are needed only during initialize and are not
   * stored.
   */
  private final VnptIdProvinceModule vnptIdProvinceModule;

  /**
   * initialize runs before this field is assigned. That order is harmless because initialize reads
   * only builder fields, and the field is first read by inner components, which plus cannot create
   * before the constructor returns.
   */
  private DaggerVnptIdAppComponent(Builder builder) {
    initialize(builder);
    this.vnptIdProvinceModule = builder.vnptIdProvinceModule;
  }

  /**
   * Callers set vnptIdAppModule, optionally the other two modules, and then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory keeps the provider references it receives at create time, so assignment order
   * matters: a provider must be set before a later factory takes it, or that factory would capture
   * null. For example, provideOkHttpClientProvider needs the interceptor and authenticator
   * providers, which need vnptIdSessionTokenStoreProvider, which needs provideContextProvider, so
   * those four come first.
   */
  private void initialize(final Builder builder) {
    this.provideContextProvider =
        DoubleCheck.provider(VnptIdAppModule_ProvideContextFactory.create(builder.vnptIdAppModule));
    this.vnptIdSessionTokenStoreProvider =
        VnptIdSessionTokenStore_Factory.create(provideContextProvider);
    this.vnptIdRequestInterceptorProvider =
        DoubleCheck.provider(
            VnptIdRequestInterceptor_Factory.create(vnptIdSessionTokenStoreProvider));
    this.vnptIdTokenAuthenticatorProvider =
        VnptIdTokenAuthenticator_Factory.create(vnptIdSessionTokenStoreProvider);
    // The module method runs on the first get(), so no client exists until some service or
    // Retrofit instance is requested.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            VnptIdNetworkModule_ProvideOkHttpClientFactory.create(
                builder.vnptIdNetworkModule,
                vnptIdRequestInterceptorProvider,
                vnptIdTokenAuthenticatorProvider));
    this.retrofitWso2Provider =
        DoubleCheck.provider(
            VnptIdNetworkModule_RetrofitWso2Factory.create(
                builder.vnptIdNetworkModule, provideOkHttpClientProvider));
    this.tmdbWebServiceProvider =
        DoubleCheck.provider(
            VnptIdNetworkModule_TmdbWebServiceFactory.create(
                builder.vnptIdNetworkModule, retrofitWso2Provider));
    // Receives the same interceptor instance as the main client, because
    // vnptIdRequestInterceptorProvider is scoped; the authenticator is fetched anew from its
    // factory.
    this.provideOkHttpClient3G4GProvider =
        DoubleCheck.provider(
            VnptIdNetworkModule_ProvideOkHttpClient3G4GFactory.create(
                builder.vnptIdNetworkModule,
                vnptIdRequestInterceptorProvider,
                vnptIdTokenAuthenticatorProvider));
    this.retrofit3G4GProvider =
        DoubleCheck.provider(
            VnptIdNetworkModule_Retrofit3G4GFactory.create(
                builder.vnptIdNetworkModule, provideOkHttpClient3G4GProvider));
    this.vnptIdService3G4GProvider =
        DoubleCheck.provider(
            VnptIdNetworkModule_VnptIdService3G4GFactory.create(
                builder.vnptIdNetworkModule, retrofit3G4GProvider));
    // Uses the same client as the WSO2 Retrofit above, but its Retrofit object comes from a
    // different module method and is cached separately.
    this.retrofitProvider =
        DoubleCheck.provider(
            VnptIdNetworkModule_RetrofitFactory.create(
                builder.vnptIdNetworkModule, provideOkHttpClientProvider));
    this.vnptIdServiceProvider =
        DoubleCheck.provider(
            VnptIdNetworkModule_VnptIdServiceFactory.create(
                builder.vnptIdNetworkModule, retrofitProvider));
    // Depends only on the context, so it is independent of the whole network chain above.
    this.vnptIdProvinceStoreProvider =
        DoubleCheck.provider(VnptIdProvinceStore_Factory.create(provideContextProvider));
  }

  /**
   * Each call builds a new VnptIdLoginWebComponentImpl. Nothing inside it is wrapped in
   * DoubleCheck, so no object is cached between or within calls.
   */
  @Override
  public VnptIdLoginWebComponent plus(VnptIdLoginWebModule vnptIdLoginWebModule) {
    return new VnptIdLoginWebComponentImpl(vnptIdLoginWebModule);
  }

  /**
   * Each call gives a new account component. Its interactor and presenter are cached per returned
   * object, so fragments injected through one returned component share a presenter, while a second
   * plus call starts over.
   */
  @Override
  public VnptIdAccountComponent plus(VnptIdAccountModule vnptIdAccountModule) {
    return new VnptIdAccountComponentImpl(vnptIdAccountModule);
  }

  @Override
  public VnptIdIdentifiComponent plus(VnptIdIdentifiModule vnptIdIdentifiModule) {
    return new VnptIdIdentifiComponentImpl(vnptIdIdentifiModule);
  }

  @Override
  public VnptIdAuthenticationComponent plus(VnptIdAuthenticationModule vnptIdAuthenticationModule) {
    return new VnptIdAuthenticationComponentImpl(vnptIdAuthenticationModule);
  }

  @Override
  public VnptIdBiometricTouchComponent plus(
      VnptIdBiometricTouchModule vnptIdBiometricTouchModule) {
    return new VnptIdBiometricTouchComponentImpl(vnptIdBiometricTouchModule);
  }

  @Override
  public VnptIdAccountLinkComponent plus(VnptIdAccountLinkModule vnptIdAccountLinkModule) {
    return new VnptIdAccountLinkComponentImpl(vnptIdAccountLinkModule);
  }

  /**
   * Creates its own unscoped session stores from the app context. It passes them, along with the
   * outer WSO2 and 3G4G services, into the login interactor.
   */
  private final class VnptIdLoginWebComponentImpl implements VnptIdLoginWebComponent {
    private final VnptIdLoginWebModule vnptIdLoginWebModule;

    /**
     * Unscoped: the interactor and the fragment each get() their own VnptIdSessionWebStore from
     * the factory.
     */
    private Provider<VnptIdSessionWebStore> vnptIdSessionWebStoreProvider;

    /**
     * A separate provider from the outer vnptIdSessionTokenStoreProvider, built the same way from
     * the same context provider, so stores from either share the Context.
     */
    private Provider<VnptIdSessionTokenStore> vnptIdSessionTokenStoreProvider;

    private Provider<VnptIdLoginWebInteractor> provideLoginWebInteractorProvider;

    private Provider<VnptIdLoginWebPresenter> providePresenterProvider;

    private MembersInjector<VnptIdLoginWebFragment> vnptIdLoginWebFragmentMembersInjector;

    private MembersInjector<VnptIdLoginWebActivity> vnptIdLoginWebActivityMembersInjector;

    private VnptIdLoginWebComponentImpl(VnptIdLoginWebModule vnptIdLoginWebModuleParam) {
      // Rejects a null module with a NullPointerException before wiring, since every module-backed
      // provider below captures this module.
      this.vnptIdLoginWebModule = Preconditions.checkNotNull(vnptIdLoginWebModuleParam);
      initialize();
    }

    /**
     * The two stores are set first, then the interactor that takes them, then the presenter, then
     * the injectors that take the presenter and stores.
     */
    private void initialize() {
      this.vnptIdSessionWebStoreProvider =
          VnptIdSessionWebStore_Factory.create(provideContextProvider);
      this.vnptIdSessionTokenStoreProvider =
          VnptIdSessionTokenStore_Factory.create(provideContextProvider);
      this.provideLoginWebInteractorProvider =
          VnptIdLoginWebModule_ProvideLoginWebInteractorFactory.create(
              vnptIdLoginWebModule,
              vnptIdSessionWebStoreProvider,
              vnptIdSessionTokenStoreProvider,
              tmdbWebServiceProvider,
              vnptIdService3G4GProvider);
      // Neither interactor nor presenter is wrapped in DoubleCheck. Each fragment injection calls
      // the module again for a presenter, and each presenter get() calls the module again for an
      // interactor.
      this.providePresenterProvider =
          VnptIdLoginWebModule_ProvidePresenterFactory.create(
              vnptIdLoginWebModule, provideLoginWebInteractorProvider);
      this.vnptIdLoginWebFragmentMembersInjector =
          VnptIdLoginWebFragment_MembersInjector.create(
              providePresenterProvider, vnptIdSessionWebStoreProvider);
      this.vnptIdLoginWebActivityMembersInjector =
          VnptIdLoginWebActivity_MembersInjector.create(vnptIdSessionTokenStoreProvider);
    }

    /**
     * Fills the fragment's injected fields and returns the same fragment for chaining. The
     * fragment must already exist, since the component never constructs it.
     */
    @Override
    public VnptIdLoginWebFragment inject(VnptIdLoginWebFragment vnptIdLoginWebFragment) {
      vnptIdLoginWebFragmentMembersInjector.injectMembers(vnptIdLoginWebFragment);
      return vnptIdLoginWebFragment;
    }

    /**
     * The activity receives only a token store; it gets no presenter from this component.
     */
    @Override
    public VnptIdLoginWebActivity inject(VnptIdLoginWebActivity vnptIdLoginWebActivity) {
      vnptIdLoginWebActivityMembersInjector.injectMembers(vnptIdLoginWebActivity);
      return vnptIdLoginWebActivity;
    }
  }

  /**
   * Combines the outer token store and WSO2 service into one interactor, and builds one presenter
   * on top of it.
   */
  private final class VnptIdAccountComponentImpl implements VnptIdAccountComponent {
    private final VnptIdAccountModule vnptIdAccountModule;

    private Provider<VnptIdAccountInteractor> provideInteractorProvider;

    private Provider<VnptIdAccountPresenter> providePresenterProvider;

    private MembersInjector<VnptIdAccountFragment> vnptIdAccountFragmentMembersInjector;

    private VnptIdAccountComponentImpl(VnptIdAccountModule vnptIdAccountModuleParam) {
      this.vnptIdAccountModule = Preconditions.checkNotNull(vnptIdAccountModuleParam);
      initialize();
    }

    /**
     * Both providers are wrapped in DoubleCheck, so their objects live as long as this inner
     * component. The token store and service inside the interactor are fetched once, when the
     * interactor is first built.
     */
    private void initialize() {
      this.provideInteractorProvider =
          DoubleCheck.provider(
              VnptIdAccountModule_ProvideInteractorFactory.create(
                  vnptIdAccountModule, vnptIdSessionTokenStoreProvider, tmdbWebServiceProvider));
      this.providePresenterProvider =
          DoubleCheck.provider(
              VnptIdAccountModule_ProvidePresenterFactory.create(
                  vnptIdAccountModule, provideInteractorProvider));
      this.vnptIdAccountFragmentMembersInjector =
          VnptIdAccountFragment_MembersInjector.create(providePresenterProvider);
    }

    /**
     * Returns nothing, unlike most injectors here, so callers keep their own fragment reference.
     */
    @Override
    public void inject(VnptIdAccountFragment vnptIdAccountFragment) {
      vnptIdAccountFragmentMembersInjector.injectMembers(vnptIdAccountFragment);
    }
  }

  /**
   * Joins the app-wide province module and province store with this module's identifi interactor
   * and presenter. It also serves the province dialog fragment.
   */
  private final class VnptIdIdentifiComponentImpl implements VnptIdIdentifiComponent {
    private final VnptIdIdentifiModule vnptIdIdentifiModule;

    /**
     * Holds a VnptIdProvinceInteractor and is not scoped. The identifi interactor, the identifi
     * presenter and each dialog presenter each trigger a separate call to the province module's
     * method.
     */
    private Provider<VnptIdProvinceInteractor> provideFavouritesInteractorProvider;

    private Provider<VnptIdIdentifiInteractor> provideInteractorProvider;

    private Provider<VnptIdIdentifiPresenter> providePresenterProvider;

    private MembersInjector<VnptIdInforIndentifiFragment> vnptIdInforIndentifiFragmentMembersInjector;

    private Provider<VnptIdProviceDialogPresenter> provideProviceDialogPresenterProvider;

    private MembersInjector<VnptIdProviceDialogFragment> vnptIdProviceDialogFragmentMembersInjector;

    private VnptIdIdentifiComponentImpl(VnptIdIdentifiModule vnptIdIdentifiModuleParam) {
      this.vnptIdIdentifiModule = Preconditions.checkNotNull(vnptIdIdentifiModuleParam);
      initialize();
    }

    /**
     * The province interactor provider must be assigned first, because the identifi interactor,
     * the identifi presenter and the dialog presenter providers all take it.
     */
    private void initialize() {
      this.provideFavouritesInteractorProvider =
          VnptIdProvinceModule_ProvideFavouritesInteractorFactory.create(
              vnptIdProvinceModule, vnptIdServiceProvider, vnptIdProvinceStoreProvider);
      this.provideInteractorProvider =
          DoubleCheck.provider(
              VnptIdIdentifiModule_ProvideInteractorFactory.create(
                  vnptIdIdentifiModule, vnptIdServiceProvider, provideFavouritesInteractorProvider));
      // The presenter receives the province interactor directly as well as through the identifi
      // interactor, and the two come from separate get() calls.
      this.providePresenterProvider =
          DoubleCheck.provider(
              VnptIdIdentifiModule_ProvidePresenterFactory.create(
                  vnptIdIdentifiModule, provideInteractorProvider, provideFavouritesInteractorProvider));
      this.vnptIdInforIndentifiFragmentMembersInjector =
          VnptIdInforIndentifiFragment_MembersInjector.create(providePresenterProvider);
      // Not scoped, so each injected dialog fragment gets a presenter from a fresh module call,
      // whereas the identifi presenter is cached for this component.
      this.provideProviceDialogPresenterProvider =
          VnptIdProvinceModule_ProvideProviceDialogPresenterFactory.create(
              vnptIdProvinceModule, provideFavouritesInteractorProvider);
      this.vnptIdProviceDialogFragmentMembersInjector =
          VnptIdProviceDialogFragment_MembersInjector.create(provideProviceDialogPresenterProvider);
    }

    @Override
    public VnptIdInforIndentifiFragment inject(
        VnptIdInforIndentifiFragment vnptIdInforIndentifiFragment) {
      vnptIdInforIndentifiFragmentMembersInjector.injectMembers(vnptIdInforIndentifiFragment);
      return vnptIdInforIndentifiFragment;
    }

    @Override
    public VnptIdProviceDialogFragment inject(
        VnptIdProviceDialogFragment vnptIdProviceDialogFragment) {
      vnptIdProviceDialogFragmentMembersInjector.injectMembers(vnptIdProviceDialogFragment);
      return vnptIdProviceDialogFragment;
    }
  }

  /**
   * Besides its own module, it builds the new-password, new-username and new-phone modules with
   * their no-argument constructors, so callers cannot supply those. All four flows talk to the
   * shared VnptIdService.
   */
  private final class VnptIdAuthenticationComponentImpl implements VnptIdAuthenticationComponent {
    private final VnptIdAuthenticationModule vnptIdAuthenticationModule;

    private final VnptIdNewPasswordModule vnptIdNewPasswordModule;

    private final VnptIdNewUsernameModule vnptIdNewUsernameModule;

    private final VnptIdNewPhoneModule vnptIdNewPhoneModule;

    private Provider<VnptIdSessionWebStore> vnptIdSessionWebStoreProvider;

    private Provider<VnptIdAuthenticationInteractor> provideInteractorProvider;

    private Provider<VnptIdAuthenticationPresenter> providePresenterProvider;

    private MembersInjector<VnptIdAuthenticationFragment> vnptIdAuthenticationFragmentMembersInjector;

    private Provider<VnptIdNewPasswordInteractor> newPasswordInteractorProvider;

    private Provider<VnptIdNewPasswordPresenter> newPasswordPresenterProvider;

    private MembersInjector<VnptIdNewPasswordFragment> vnptIdNewPasswordFragmentMembersInjector;

    private Provider<VnptIdNewUsernameInteractor> newUsernameInteractorProvider;

    private Provider<VnptIdNewUsernamePresenter> newUsernamePresenterProvider;

    private MembersInjector<VnptIdNewUsernameFragment> vnptIdNewUsernameFragmentMembersInjector;

    private Provider<VnptIdNewPhoneInteractor> newPhoneInteractorProvider;

    private Provider<VnptIdNewPhonePresenter> newPhonePresenterProvider;

    private MembersInjector<VnptIdNewPhoneInputOTPFragment> vnptIdNewPhoneInputOTPFragmentMembersInjector;

    private MembersInjector<VnptIdNewPhoneInputPhoneFragment> vnptIdNewPhoneInputPhoneFragmentMembersInjector;

    private VnptIdAuthenticationComponentImpl(
        VnptIdAuthenticationModule vnptIdAuthenticationModuleParam) {
      this.vnptIdAuthenticationModule = Preconditions.checkNotNull(vnptIdAuthenticationModuleParam);
      this.vnptIdNewPasswordModule = new VnptIdNewPasswordModule();
      this.vnptIdNewUsernameModule = new VnptIdNewUsernameModule();
      this.vnptIdNewPhoneModule = new VnptIdNewPhoneModule();
      initialize();
    }

    /**
     * Each flow follows the same order: interactor, then presenter, then injector, because each
     * step captures the provider assigned just before it.
     */
    private void initialize() {
      // A new unscoped web store provider for this component. Only the main authentication
      // interactor takes it.
      this.vnptIdSessionWebStoreProvider =
          VnptIdSessionWebStore_Factory.create(provideContextProvider);
      this.provideInteractorProvider =
          DoubleCheck.provider(
              VnptIdAuthenticationModule_ProvideInteractorFactory.create(
                  vnptIdAuthenticationModule, vnptIdServiceProvider, vnptIdSessionWebStoreProvider));
      this.providePresenterProvider =
          DoubleCheck.provider(
              VnptIdAuthenticationModule_ProvidePresenterFactory.create(
                  vnptIdAuthenticationModule, provideInteractorProvider));
      this.vnptIdAuthenticationFragmentMembersInjector =
          VnptIdAuthenticationFragment_MembersInjector.create(providePresenterProvider);
      // Needs only the service; unlike the main authentication interactor, it gets no session
      // store.
      this.newPasswordInteractorProvider =
          DoubleCheck.provider(
              VnptIdNewPasswordModule_ProvideInteractorFactory.create(
                  vnptIdNewPasswordModule, vnptIdServiceProvider));
      this.newPasswordPresenterProvider =
          DoubleCheck.provider(
              VnptIdNewPasswordModule_ProvidePresenterFactory.create(
                  vnptIdNewPasswordModule, newPasswordInteractorProvider));
      this.vnptIdNewPasswordFragmentMembersInjector =
          VnptIdNewPasswordFragment_MembersInjector.create(newPasswordPresenterProvider);
      this.newUsernameInteractorProvider =
          DoubleCheck.provider(
              VnptIdNewUsernameModule_ProvideInteractorFactory.create(
                  vnptIdNewUsernameModule, vnptIdServiceProvider));
      this.newUsernamePresenterProvider =
          DoubleCheck.provider(
              VnptIdNewUsernameModule_ProvidePresenterFactory.create(
                  vnptIdNewUsernameModule, newUsernameInteractorProvider));
      this.vnptIdNewUsernameFragmentMembersInjector =
          VnptIdNewUsernameFragment_MembersInjector.create(newUsernamePresenterProvider);
      this.newPhoneInteractorProvider =
          DoubleCheck.provider(
              VnptIdNewPhoneModule_ProvideInteractorFactory.create(
                  vnptIdNewPhoneModule, vnptIdServiceProvider));
      this.newPhonePresenterProvider =
          DoubleCheck.provider(
              VnptIdNewPhoneModule_ProvidePresenterFactory.create(
                  vnptIdNewPhoneModule, newPhoneInteractorProvider));
      // Both new-phone fragments are wired to the same scoped presenter provider. A phone-input
      // fragment and an OTP fragment injected through one component instance therefore receive one
      // presenter object.
      this.vnptIdNewPhoneInputOTPFragmentMembersInjector =
          VnptIdNewPhoneInputOTPFragment_MembersInjector.create(newPhonePresenterProvider);
      this.vnptIdNewPhoneInputPhoneFragmentMembersInjector =
          VnptIdNewPhoneInputPhoneFragment_MembersInjector.create(newPhonePresenterProvider);
    }

    @Override
    public VnptIdAuthenticationFragment inject(
        VnptIdAuthenticationFragment vnptIdAuthenticationFragment) {
      vnptIdAuthenticationFragmentMembersInjector.injectMembers(vnptIdAuthenticationFragment);
      return vnptIdAuthenticationFragment;
    }

    @Override
    public VnptIdNewPasswordFragment inject(
        VnptIdNewPasswordFragment vnptIdNewPasswordFragment) {
      vnptIdNewPasswordFragmentMembersInjector.injectMembers(vnptIdNewPasswordFragment);
      return vnptIdNewPasswordFragment;
    }

    @Override
    public VnptIdNewUsernameFragment inject(
        VnptIdNewUsernameFragment vnptIdNewUsernameFragment) {
      vnptIdNewUsernameFragmentMembersInjector.injectMembers(vnptIdNewUsernameFragment);
      return vnptIdNewUsernameFragment;
    }

    @Override
    public VnptIdNewPhoneInputOTPFragment inject(
        VnptIdNewPhoneInputOTPFragment vnptIdNewPhoneInputOTPFragment) {
      vnptIdNewPhoneInputOTPFragmentMembersInjector.injectMembers(vnptIdNewPhoneInputOTPFragment);
      return vnptIdNewPhoneInputOTPFragment;
    }

    @Override
    public VnptIdNewPhoneInputPhoneFragment inject(
        VnptIdNewPhoneInputPhoneFragment vnptIdNewPhoneInputPhoneFragment) {
      vnptIdNewPhoneInputPhoneFragmentMembersInjector.injectMembers(vnptIdNewPhoneInputPhoneFragment);
      return vnptIdNewPhoneInputPhoneFragment;
    }
  }

  /**
   * The field names here mention favourites and a province dialog, but the fields hold the
   * biometric interactor and presenter, and the component pairs them with a session web store and
   * the shared service.
   */
  private final class VnptIdBiometricTouchComponentImpl implements VnptIdBiometricTouchComponent {
    private final VnptIdBiometricTouchModule vnptIdBiometricTouchModule;

    private Provider<VnptIdSessionWebStore> vnptIdSessionWebStoreProvider;

    /**
     * Unscoped: each presenter get() calls the module again for an interactor, and each such call
     * fetches its own session web store.
     */
    private Provider<VnptIdBiometricTouchInteractor> provideFavouritesInteractorProvider;

    private Provider<VnptIdBiometricTouchPresenter> provideProviceDialogPresenterProvider;

    private MembersInjector<VnptIdBiometricTouchFragment> vnptIdBiometricTouchFragmentMembersInjector;

    private VnptIdBiometricTouchComponentImpl(
        VnptIdBiometricTouchModule vnptIdBiometricTouchModuleParam) {
      this.vnptIdBiometricTouchModule = Preconditions.checkNotNull(vnptIdBiometricTouchModuleParam);
      initialize();
    }

    private void initialize() {
      this.vnptIdSessionWebStoreProvider =
          VnptIdSessionWebStore_Factory.create(provideContextProvider);
      this.provideFavouritesInteractorProvider =
          VnptIdBiometricTouchModule_ProvideFavouritesInteractorFactory.create(
              vnptIdBiometricTouchModule, vnptIdServiceProvider, vnptIdSessionWebStoreProvider);
      this.provideProviceDialogPresenterProvider =
          VnptIdBiometricTouchModule_ProvideProviceDialogPresenterFactory.create(
              vnptIdBiometricTouchModule, provideFavouritesInteractorProvider);
      // Since the presenter is not cached, each fragment injection yields a presenter from a fresh
      // module call.
      this.vnptIdBiometricTouchFragmentMembersInjector =
          VnptIdBiometricTouchFragment_MembersInjector.create(provideProviceDialogPresenterProvider);
    }

    @Override
    public void inject(VnptIdBiometricTouchFragment vnptIdBiometricTouchFragment) {
      vnptIdBiometricTouchFragmentMembersInjector.injectMembers(vnptIdBiometricTouchFragment);
    }
  }

  /**
   * Builds one interactor from the shared service, the WSO2 service and the outer token store. One
   * presenter on top of it serves the list, add and update fragments.
   */
  private final class VnptIdAccountLinkComponentImpl implements VnptIdAccountLinkComponent {
    private final VnptIdAccountLinkModule vnptIdAccountLinkModule;

    private Provider<VnptIdAccountLinkInteractor> provideInteractorProvider;

    private Provider<VnptIdAccountLinkPresenter> providePresenterProvider;

    private MembersInjector<VnptIdAccountLinkListFragment> vnptIdAccountLinkListFragmentMembersInjector;

    private MembersInjector<VnptIdAccountLinkAddFragment> vnptIdAccountLinkAddFragmentMembersInjector;

    private MembersInjector<VnptIdAccountLinkUpdateFragment> vnptIdAccountLinkUpdateFragmentMembersInjector;

    private VnptIdAccountLinkComponentImpl(
        VnptIdAccountLinkModule vnptIdAccountLinkModuleParam) {
      this.vnptIdAccountLinkModule = Preconditions.checkNotNull(vnptIdAccountLinkModuleParam);
      initialize();
    }

    private void initialize() {
      // Scoped, so the token store and both services are read once, when this interactor is first
      // built.
      this.provideInteractorProvider =
          DoubleCheck.provider(
              VnptIdAccountLinkModule_ProvideInteractorFactory.create(
                  vnptIdAccountLinkModule, vnptIdServiceProvider, tmdbWebServiceProvider, vnptIdSessionTokenStoreProvider));
      this.providePresenterProvider =
          DoubleCheck.provider(
              VnptIdAccountLinkModule_ProvidePresenterFactory.create(
                  vnptIdAccountLinkModule, provideInteractorProvider));
      // The list, add and update injectors all use the same scoped presenter provider, so within
      // one component instance they receive the same presenter object.
      this.vnptIdAccountLinkListFragmentMembersInjector =
          VnptIdAccountLinkListFragment_MembersInjector.create(providePresenterProvider);
      this.vnptIdAccountLinkAddFragmentMembersInjector =
          VnptIdAccountLinkAddFragment_MembersInjector.create(providePresenterProvider);
      this.vnptIdAccountLinkUpdateFragmentMembersInjector =
          VnptIdAccountLinkUpdateFragment_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public VnptIdAccountLinkListFragment inject(
        VnptIdAccountLinkListFragment vnptIdAccountLinkListFragment) {
      vnptIdAccountLinkListFragmentMembersInjector.injectMembers(vnptIdAccountLinkListFragment);
      return vnptIdAccountLinkListFragment;
    }

    @Override
    public VnptIdAccountLinkAddFragment inject(VnptIdAccountLinkAddFragment vnptIdAccountLinkAddFragment) {
        vnptIdAccountLinkAddFragmentMembersInjector.injectMembers(vnptIdAccountLinkAddFragment);
        return vnptIdAccountLinkAddFragment;
    }

    @Override
    public VnptIdAccountLinkUpdateFragment inject(
        VnptIdAccountLinkUpdateFragment vnptIdAccountLinkUpdateFragment) {
      vnptIdAccountLinkUpdateFragmentMembersInjector.injectMembers(vnptIdAccountLinkUpdateFragment);
      return vnptIdAccountLinkUpdateFragment;
    }
  }

  /**
   * Only the app module is required; the network and province modules fall back to defaults in
   * build().
   */
  public static final class Builder {
    private VnptIdAppModule vnptIdAppModule;

    private VnptIdNetworkModule vnptIdNetworkModule;

    private VnptIdProvinceModule vnptIdProvinceModule;

    private Builder() {
    }

    /**
     * For example, builder().vnptIdAppModule(m).build() leaves the network and province fields
     * null, so build() fills them with new default modules before passing this builder to the
     * constructor. Without an app module it throws IllegalStateException whose message is the
     * module's canonical name followed by " must be set". The defaults are written back into the
     * builder, so a later build() reuses those module objects but creates a new component with its
     * own cached objects.
     */
    public VnptIdAppComponent build() {
      if (vnptIdAppModule == null) {
        throw new IllegalStateException(VnptIdAppModule.class.getCanonicalName() + " must be set");
      }
      if (vnptIdNetworkModule == null) {
        this.vnptIdNetworkModule = new VnptIdNetworkModule();
      }
      if (vnptIdProvinceModule == null) {
        this.vnptIdProvinceModule = new VnptIdProvinceModule();
      }
      return new DaggerVnptIdAppComponent(this);
    }

    /**
     * Null is rejected here with a NullPointerException rather than at build(). Calling a setter
     * twice keeps the last value.
     */
    public Builder vnptIdAppModule(VnptIdAppModule vnptIdAppModule) {
      this.vnptIdAppModule = Preconditions.checkNotNull(vnptIdAppModule);
      return this;
    }

    /**
     * Replaces the default created in build(). This module supplies both OkHttp clients, all three
     * Retrofit instances and all three services.
     */
    public Builder vnptIdNetworkModule(VnptIdNetworkModule vnptIdNetworkModule) {
      this.vnptIdNetworkModule = Preconditions.checkNotNull(vnptIdNetworkModule);
      return this;
    }

    /**
     * The given module is kept on the component, and every identifi component uses it for province
     * interactors and dialog presenters.
     */
    public Builder vnptIdProvinceModule(VnptIdProvinceModule vnptIdProvinceModule) {
      this.vnptIdProvinceModule = Preconditions.checkNotNull(vnptIdProvinceModule);
      return this;
    }
  }
}
