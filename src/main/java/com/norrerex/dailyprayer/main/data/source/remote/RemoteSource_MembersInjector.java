/*
 * Dagger members injector for RemoteSource: injectMembers takes a RemoteServices from the provider
 * on each call and stores it in the public field through the static helper.
 */
package com.norrerex.dailyprayer.main.data.source.remote;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteSource_MembersInjector implements MembersInjector<RemoteSource> {
    private final Provider<RemoteServices> mRemoteServicesProvider;

    public RemoteSource_MembersInjector(Provider<RemoteServices> mRemoteServicesProvider) {
        this.mRemoteServicesProvider = mRemoteServicesProvider;
    }

    public static MembersInjector<RemoteSource> create(Provider<RemoteServices> mRemoteServicesProvider) {
        return new RemoteSource_MembersInjector(mRemoteServicesProvider);
    }

    @Override
    public void injectMembers(RemoteSource instance) {
        // get() runs once per injection, so whether instances are shared depends on the provider's
        // binding scope.
        injectMRemoteServices(instance, mRemoteServicesProvider.get());
    }

    public static void injectMRemoteServices(RemoteSource instance, RemoteServices mRemoteServices) {
        instance.mRemoteServices = mRemoteServices;
    }
}
