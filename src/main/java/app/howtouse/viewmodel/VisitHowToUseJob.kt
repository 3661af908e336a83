/*
 * Marks the how-to-use guide as shown via the view model's tutorial data source.
 */
package app.howtouse.viewmodel

import com.pridefen.fanniapp.worker.howtouse.viewmodel.HowToUseViewModel

class VisitHowToUseJob(private val viewModel: HowToUseViewModel) {
    suspend fun run() {
        viewModel.tutorialRepository.dataSource.markHowToUseShown()
    }
}
