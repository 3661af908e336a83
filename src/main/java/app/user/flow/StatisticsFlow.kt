/*
 * Converts each statistics response from the source flow into a StatisticsResponseEntity as the
 * flow is collected, emitting one entity per upstream value. Scalar fields pass through unchanged,
 * while each nested group is rebuilt field by field into its own entity type, and a missing group
 * stays null. Nothing runs until a collector subscribes, and upstream errors reach that collector
 * uncaught.
 */
package app.user.flow

import app.entity2.CountInfo
import app.entity2.RateFactorsEntity
import app.entity2.RateStatsEntity
import app.entity2.StatisticsResponseEntity
import app.entity2.WeeklyStatsEntity
import com.pridefen.fanniapp.data.user.model.StatisticsResponseModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StatisticsFlow(
    private val source: Flow<StatisticsResponseModel>
) : Flow<StatisticsResponseEntity> {

    /**
     * Runs in the collector's coroutine, and emit suspends until downstream takes each entity, so
     * the source is read only as fast as the collector consumes.
     */
    override suspend fun collect(collector: FlowCollector<StatisticsResponseEntity>) {
        source.collect {
            collector.emit(
                StatisticsResponseEntity(
                    tickets = it.tickets,
                    requestsCounts = it.requestsCounts?.run {
                        // run makes the nested model the receiver, and ?. skips the block entirely
                        // when requestsCounts is null.
                        CountInfo(
                            cancelledRequests = canceled,
                            completeRequests = done,
                            inProgressRequests = active,
                            reviewRequests = reviewed,
                            postponedRequests = postponed,
                            totalRequests = totalDoneRequests,
                        )
                    },
                    totalWorkerWage = it.totalWorkerWage,
                    credits = it.credits,
                    rateFactors = it.rateFactors?.run {
                        // Copies all thirteen rating factors one to one, keeping the model's own
                        // spelling such as badhygiene.
                        RateFactorsEntity(
                            helpful = this.helpful,
                            onTime = this.onTime,
                            goodHygiene = this.goodHygiene,
                            goodBehaviour = this.goodBehaviour,
                            responsive = this.responsive,
                            quick = this.quick,
                            notCommittedToPrices = this.notCommittedToPrices,
                            badhygiene = this.badhygiene,
                            lowBehaviour = this.lowBehaviour,
                            slow = this.slow,
                            talkative = this.talkative,
                            notResponsive = this.notResponsive,
                            delay = this.delay
                        )
                    },
                    rateStats = it.rateStatsModel?.run {
                        // The source names this group rateStatsModel, and only its rate value is
                        // carried over.
                        RateStatsEntity(
                            rate = this.rate
                        )
                    },
                    numberOfHoursBeforeBecameBusy = it.numberOfHoursBeforeBecameBusy,
                    weeklyStats = it.weeklyStats?.run {
                        // Weekly figures are copied as given, with no totals or percentages
                        // recomputed here.
                        WeeklyStatsEntity(
                            totalWorkerWage = this.totalWorkerWage,
                            rate = this.rate,
                            totalNumberOfActiveRequests = this.totalNumberOfActiveRequests,
                            totalNumberOfDoneRequests = this.totalNumberOfDoneRequests,
                            totalNumberOfRequestsAppliedTo = this.totalNumberOfRequestsAppliedTo,
                            totalNumberOfViewedRequests = this.totalNumberOfViewedRequests,
                            totalAvailabilityWorkingHours = this.totalAvailabilityWorkingHours,
                            activityPercentage = this.activityPercentage
                        )
                    }
                )
            )
        }
    }
}
