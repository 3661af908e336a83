/*
 * Holds statistics: a ticket count, a total wage, request counts per status and rating-factor
 * counts, all under one statistics field that stays null until set.
 */
package com.pridefen.fanniapp.worker.data.model

class StatisticsResponse {

    var statistics: Statistics? = null

    /**
     * Declared inner, so every Statistics needs an enclosing StatisticsResponse, and every
     * RequestsCounts needs an enclosing Statistics.
     */
    inner class Statistics{

        val tickets: Int? = 0
        var totalWorkerWage: Int = 0
        var requestsCounts: RequestsCounts? =null
        var rateFactors: RateFactors? = null



        inner class RequestsCounts {
            var done: Int = 0
            var reviewed: Int = 0
            var active: Int = 0
            var canceled: Int = 0
            var postponed: Int = 0
        }

    }


    /**
     * A nested data class with no outer reference; each count defaults to 0 but may hold null.
     */
    data class RateFactors(
            val helpful: Int? = 0,
            val onTime: Int? = 0,
            val goodHygiene: Int? = 0,
            val goodBehaviour: Int? = 0,
            val responsive: Int? = 0,
            val  quick: Int? = 0,
            val notCommittedToPrices: Int? = 0,
            val  badhygiene: Int? = 0,
            val lowBehaviour: Int? = 0,
            val slow: Int? = 0,
            val talkative: Int? = 0,
            val notResponsive: Int? = 0,
            val delay: Int? = 0
    )
}
