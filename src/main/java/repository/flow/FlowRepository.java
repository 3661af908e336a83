/*
 * Feature-flag repository that turns each of three remote flags (chat, call and cancel) into a
 * callback-based Flow of Boolean. Each getter first calls configure on the shared data source. It
 * then wraps a flag-specific fetch object with FlowKt.callbackFlow. Configuration therefore
 * happens when the getter is called, before any collector subscribes.
 */
package repository.flow;

import app.featureflag.FeatureFlagRemoteDataSource;
import app.featureflag.FetchCancelFlagContinuation;
import app.featureflag.FetchCallFlagContinuation;
import app.featureflag.FetchChatFlagContinuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import repository.FeatureFlagRepository;

public final class FlowRepository implements FeatureFlagRepository {

    public final FeatureFlagRemoteDataSource dataSource;

    public FlowRepository(FeatureFlagRemoteDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final Flow<Boolean> getChatFeature() {

        FeatureFlagRemoteDataSource dataSource = this.dataSource;
        // configure runs eagerly on every getter call, not when the returned flow is collected, so
        // calling the getter twice configures twice.
        dataSource.configure();
        // Each call returns a new cold flow; its block, cast to Function2 for callbackFlow, runs
        // separately for every collector.
        return FlowKt.callbackFlow((Function2) new FetchChatFlagContinuation(dataSource));

    }

    @Override
    public final Flow<Boolean> getCallFeature() {

        FeatureFlagRemoteDataSource dataSource = this.dataSource;
        dataSource.configure();
        return FlowKt.callbackFlow((Function2) new FetchCallFlagContinuation(dataSource));
    }

    @Override
    public final Flow<Boolean> getCancelFeature() {

        FeatureFlagRemoteDataSource dataSource = this.dataSource;
        dataSource.configure();
        return FlowKt.callbackFlow((Function2) new FetchCancelFlagContinuation(dataSource));

    }
}
