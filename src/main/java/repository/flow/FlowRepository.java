package repository.flow;

import app.featureflag.FeatureFlagRemoteDataSource;
import app.featureflag.FetchCancelFlagContinuation;
import app.featureflag.FetchCallFlagContinuation;
import app.featureflag.FetchChatFlagContinuation;

import dl.k_2;

import kotlinx.coroutines.flow.b_2;

import repository.FeatureFlagRepository;

/**
 * Each getter configures the data source again and returns a newly built flow.
 */
public final class FlowRepository implements FeatureFlagRepository {

    public final FeatureFlagRemoteDataSource dataSource;

    public FlowRepository(FeatureFlagRemoteDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final b_2 getProfileFlow() {

        FeatureFlagRemoteDataSource dataSource = this.dataSource;
        // The source is configured before the flow is built, so the fetch always runs on a
        // configured source. Calling a getter twice configures it twice.
        dataSource.configure();
        return k_2.j(new FetchChatFlagContinuation(dataSource, null));

    }

    @Override
    public final b_2 getSettingsFlow() {

        FeatureFlagRemoteDataSource dataSource = this.dataSource;
        dataSource.configure();
        // Same order as the profile flow: configure first, then wrap the call fetch.
        return k_2.j(new FetchCallFlagContinuation(dataSource, null));
    }

    @Override
    public final b_2 getActivityFlow() {

        FeatureFlagRemoteDataSource dataSource = this.dataSource;
        dataSource.configure();
        return k_2.j(new FetchCancelFlagContinuation(dataSource, null));

    }
}
