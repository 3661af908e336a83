/*
 * Stacks the profile sections in one scrollable column and passes the ranking, city and district
 * callbacks to the sections that use them.
 */
package app.profile.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.screenStyle

@Composable
fun RegionFilterBar(
    onRankingClick: () -> Unit,
    onCityClick: () -> Unit,
    onDistrictClick: () -> Unit
)
{
    // Padding comes after verticalScroll, so it pads the scrolled content and moves with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .screenStyle()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        // Sections appear top to bottom in call order, so reordering these calls reorders the
        // screen.
        ProfileContent(onRankingClick)
        ProfileScreen()
        UserNameText()
        ProfileHeader()
        PasswordRow()
        UserHeader()
        ProfileTags()
        ProfileDateField()
        ProfileCityTextFieldWidget(onCityClick)
        ProfileDistrictTextFieldWidget(onDistrictClick)
        ProfileCityField()
    }
}
