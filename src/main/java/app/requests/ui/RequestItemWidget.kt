/*
 * Builds the Compose UI for a worker's active service request and chooses which request screen to
 * show. RequestStatusContent checks availability and the activity's readiness, then picks a screen
 * from the request status, the first payment status and any postpone request. Only its fallback
 * branch builds ActiveRequestItemWidget, which reads the chat, cancel and call feature flags from
 * RequestsViewModel, asks ChatViewModel whether the request's chat is active, and may open
 * ChatActivity once that answer arrives. ActionButton and LabeledText are the shared layout
 * pieces, and each composable that casts LocalContext needs a matching host activity.
 */
package app.requests.ui

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.home.view.activity.HomeActivity
import com.pridefen.fanniapp.worker.home.viewmodel.HomeViewModel
import com.pridefen.fanniapp.worker.requests.chat.activity.ChatActivity
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.ChatViewModel
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import app.entity.FenranoRequestEntity as RequestEntity
import theme.LocalAppColors
import theme.LocalAppTypography
import util.formatAmount
import util.formatDate

/**
 * Renders one active request card: offer pricing, customer fields, action buttons and details. It
 * also runs a chat check whose result can launch ChatActivity without a tap.
 */
@Composable
fun ActiveRequestItemWidget(
    onDetailsClick: (() -> Unit)? = null,
    request: RequestEntity,
    chatViewModel: ChatViewModel = viewModel(),
    userViewModel: UserViewModel = viewModel(),
    requestsViewModel: RequestsViewModel = viewModel()
) {
    // Fails with ClassCastException when the composable is hosted by any activity other than
    // HomeActivity.
    val homeActivity = LocalContext.current as HomeActivity
    // chatFeatureState is held as pausedState here. Its data being true gates the automatic chat
    // launch below.
    val pausedState = requestsViewModel.chatFeatureState.collectAsState().value
    val scheduledState = requestsViewModel.cancelFeatureState.collectAsState().value
    // Null means ChatViewModel has not yet answered whether this request's chat is active, and no
    // launch logic runs while it is null.
    val activeState = chatViewModel.activeState.value

    // Keyed on Unit, so the check runs once each time the card enters composition and not when the
    // request changes.
    LaunchedEffect(Unit) {
        chatViewModel.isCurrentRequestActive(request.prettyId.toString())
    }

    // The inner effect enters composition only once activeState is non-null. Because it is keyed
    // on Unit, it runs once for as long as the value stays non-null.
    activeState?.let { activeChat ->

        LaunchedEffect(Unit) {
            // Without a loaded user nothing is launched, and the Unit key means the effect is not
            // retried when the user arrives later.
            val currentUser = userViewModel.currentUser.value ?: return@LaunchedEffect

            // Uses the chat flag value captured at this composition, so the chat can open only
            // when chat is enabled.
            homeActivity.intent.takeIf {
                pausedState.data == true
            }?.let { intent ->
                if (intent.hasExtra("CHAT_KEY")) {
                    // The extra is removed before starting the chat. Every card reads the same
                    // activity intent, so the first card whose effect runs consumes it and later
                    // compositions do not reopen the chat.
                    homeActivity.intent.removeExtra("CHAT_KEY")
                    ChatActivity.Launcher.start(
                        context = homeActivity,
                        prettyId = request.prettyId.toString(),
                        senderName = currentUser.name,
                        senderId = currentUser.id,
                        receiverId = request.customer?.id
                    )
                } else if (!activeChat) {
                    // Re-reads the live value, which the null check guards before the forced
                    // unwrap. With a false answer the toggle stores true and the chat opens. The
                    // next composition then sees true and skips this branch.
                    if (chatViewModel.activeState.value != null) {
                        chatViewModel.activeState.run {
                            value = !value!!
                        }
                        ChatActivity.Launcher.start(
                            context = homeActivity,
                            prettyId = request.prettyId.toString(),
                            senderName = currentUser.name,
                            senderId = currentUser.id,
                            receiverId = request.customer?.id
                        )
                    }
                }
            }
        }
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            // Takes clicks on the card without showing a ripple
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {},
        elevation = 4.dp
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(8.dp)
        ) {
            // A null offerApplied counts as false, so the pricing block is skipped.
            if (request.offerApplied == true) {
                Text(
                    text = buildAnnotatedString {
                        append(stringResource(R.string.requests_active_offer_applied_title) + "\n")
                        // A missing systemEstimatedTotal is shown as "----" in place of the
                        // original total.
                        append(
                            stringResource(R.string.from) + " " +
                                    (request.systemEstimatedTotal?.run(::formatAmount) ?: "----") + " " +
                                    stringResource(R.string.currency)
                        )
                        append(
                            " " + stringResource(R.string.to) + " " +
                                    request.totalAfterDiscount.run(::formatAmount) + " " +
                                    stringResource(R.string.currency) + "\n"
                        )
                        // Builds one bullet line per non-null option group. Example: amount 2,
                        // cost 100, vat 15 and costAfterDiscount 80 give an old price of 115 and a
                        // new price of 95. The old price is struck through and followed by the new
                        // one.
                        request.optionGroups?.filterNotNull()?.forEach { item ->
                            val oldCost = (item.cost + item.vat).run(::formatAmount)
                            val newCost = (item.costAfterDiscount + item.vat).run(::formatAmount)
                            append("\u2022 x" + item.amount.toString() + " " + item.option?.name.orEmpty() + "  ")
                            // Compares the formatted strings, so prices that format to the same
                            // text show a single price without strikethrough.
                            if (oldCost != newCost) {
                                withStyle(
                                    SpanStyle(
                                        color = colorResource(LocalAppColors.current.secondary),
                                        textDecoration = TextDecoration.LineThrough
                                    )
                                ) {
                                    append(oldCost)
                                }
                                append(" " + newCost + " " + stringResource(R.string.currency) + "\n")
                            } else {
                                append(newCost + " " + stringResource(R.string.currency) + "\n")
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(LocalAppColors.current.primary),
                    style = LocalAppTypography.current.subtitle1.copy(baselineShift = BaselineShift(-0.5f))
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            // Inside this block, customer, prettyId, createdAt and address all refer to request.
            with(request) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    LabeledText(
                        label = stringResource(R.string.requests_customer_name_title),
                        value = customer?.name ?: "----",
                        modifier = Modifier.weight(1f)
                    )
                    // The status value is a fixed active label and is not read from
                    // request.status. It is tinted primary while every other value stays
                    // secondary.
                    LabeledText(
                        label = stringResource(R.string.requests_request_status_title),
                        value = stringResource(R.string.requests_request_status_active_title),
                        valueColor = LocalAppColors.current.primary,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
                LabeledText(
                    label = stringResource(R.string.requests_number_title),
                    value = prettyId.toString()
                )
                LabeledText(
                    label = stringResource(R.string.requests_created_date_title),
                    value = createdAt.formatDate()
                )
                LabeledText(
                    label = stringResource(R.string.requests_customer_address_title),
                    value = address ?: "----"
                )
            }
            ActionButtonRow(request)
            // Sizes the row to its children's minimum intrinsic height instead of letting it grow
            // freely.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                ActiveRequestDetails(
                    Modifier.weight(1f),
                    onDetailsClick,
                    request
                )
                // The cancel feature flag decides whether the scheduled widget shares the row.
                // Without it, the details take the whole width through their weight.
                if (scheduledState.data == true) {
                    ScheduledRequestWidget(Modifier.weight(1f))
                }
            }
        }
    }
}


/**
 * Draws a circular 48dp icon over a one-line title. The tint colours both the circle background
 * and the title, and the modifier is applied to the image alone, so a clickable modifier makes
 * only the circle react.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    @StringRes title: Int,
    @ColorRes tint: Int = LocalAppColors.current.secondary
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = "",
            modifier = modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(colorResource(tint)),
            contentScale = ContentScale.None
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(title),
            color = colorResource(tint),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.subtitle1
        )
    }
}

/**
 * Lays out the request actions in one row. Location and postpone are always present, while call
 * and chat appear only when their feature flags report true.
 */
@Composable
fun ActionButtonRow(
    request: RequestEntity,
    requestsViewModel: RequestsViewModel = viewModel(),
    userViewModel: UserViewModel = viewModel()
) {
    // Needs an Activity host, which is less strict than the HomeActivity cast used elsewhere in
    // this file.
    val activity = LocalContext.current as Activity
    val callState by requestsViewModel.callFeatureState.collectAsState()
    val pausedState by requestsViewModel.chatFeatureState.collectAsState()
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ActionButton(
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = OpenLocationAction(request, activity)
            ),
            icon = R.drawable.ic_active_request_location,
            title = R.string.requests_active_location_title
        )
        // rememberCoroutineScope is tied to this composition and is cancelled when the row leaves
        // it.
        ActionButton(
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = RefreshRequestsAction(requestsViewModel, rememberCoroutineScope())
            ),
            icon = R.drawable.ic_active_request_postpone,
            title = R.string.requests_active_postpone_title
        )
        // Reading callFeatureState through delegation recomposes the row whenever the flag
        // changes, adding or removing the call button.
        if (callState.data == true) {
            ActionButton(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = RequestRetryAction(request, requestsViewModel, activity)
                ),
                icon = R.drawable.ic_active_request_call,
                title = R.string.requests_active_call_title
            )
        }
        // The chat button is gated by the same chatFeatureState that gates the automatic chat
        // launch in the card.
        if (pausedState.data == true) {
            ActionButton(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = OpenChatAction(userViewModel, activity, request)
                ),
                icon = R.drawable.ic_active_request_chat,
                title = R.string.requests_active_chat_title,
                tint = LocalAppColors.current.primary
            )
        }
    }
}

/**
 * Shows a bold label and its value on one line, followed by an 8dp gap. Only the value is limited
 * to one line with an ellipsis. A caller-supplied modifier replaces the default fillMaxWidth
 * instead of adding to it.
 */
@Composable
fun LabeledText(
    label: String,
    value: String,
    @ColorRes labelColor: Int = LocalAppColors.current.secondary,
    @ColorRes valueColor: Int = LocalAppColors.current.secondary,
    modifier: Modifier = Modifier.fillMaxWidth()
) {
    Column(modifier) {
        Row {
            Text(
                text = label,
                color = colorResource(labelColor),
                style = LocalAppTypography.current.subtitle1.copy(fontWeight = FontWeight.Bold)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = value,
                color = colorResource(valueColor),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalAppTypography.current.subtitle1
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Branches are tested in order and the first match wins. A "pending" status beats any payment
 * status, and only the first entry of requestEntity.paymentStatuses is examined. For example,
 * status "pending" with a first payment status of "proceed" shows RequestDetailScreen. The
 * paymentStatuses parameter is passed only to that pending screen.
 */
@Composable
fun RequestStatusContent(
    onBack: (() -> Unit)? = null,
    onMessage: ((String) -> Unit)? = null,
    onChat: (()-> Unit)? = null,
    onDetails: (() -> Unit)? = null,
    requestEntity: RequestEntity,
    paymentStatuses: List<String>,
    requestsViewModel: RequestsViewModel = viewModel(),
    homeViewModel: HomeViewModel = viewModel()
) {
    // Requires HomeActivity as host because isReady is called on it.
    val activity = LocalContext.current as HomeActivity
    // Request content appears only when location permission is granted and location is enabled.
    // Any other combination shows GpsOffScreen.
    if (homeViewModel.isAvailable.value && activity.isReady()) {
        when {
            // Pending Order
            requestEntity.status == "pending" -> {
                RequestDetailScreen(
                    onBack,
                    onMessage,
                    requestEntity,
                    paymentStatuses
                )
            }
            // Proceed Order
            requestEntity.paymentStatuses?.firstOrNull()?.status == "proceed" -> {
                ProceedRequestContent(requestEntity)
            }
            // Requested Order
            requestEntity.paymentStatuses?.firstOrNull()?.status == "requested" -> {
                ActiveRequestDetailsScreen(onDetails, requestEntity)
            }
            // Reached only when no earlier branch matched. A non-null worker postpone request
            // shows the waiting content.
            requestEntity.workerRequestToPostponeTheRequest != null -> {
                PostponeWaitingContent(requestEntity)
            }
            else -> {
                // In the fallback, both configuration-state composables are composed ahead of the
                // card, and onChat becomes the card's details click handler.
                RequestPostponeConfigurationState(requestEntity)
                RequestCancelConfigurationState(requestEntity)
                ActiveRequestItemWidget(
                    onDetailsClick = onChat,
                    request = requestEntity
                )
            }
        }
    } else {
        GpsOffScreen()
    }
}
