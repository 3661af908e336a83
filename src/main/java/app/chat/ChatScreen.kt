/*
 * Lays out a chat screen with a scrolling message list above an input bar pinned to the bottom,
 * using ConstraintLayout to give the list whatever height is left. Each message is drawn by
 * MessageContent, or a single empty-state item is shown when the list is empty. Media and input
 * callbacks are passed unchanged to the child composables. The list animates to its end whenever
 * the message count changes.
 */
package app.chat

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.chat.entity.ChatMessageEntity
import app.chat.ui.ChatInputKt.ChatInput
import app.chat.ui.MessageContent

@Composable
fun ChatScreen(
    messagesList: List<ChatMessageEntity>,
    onImageClickListener: (String) -> Unit,
    onVideoClickListener: (String) -> Unit,
    onUploadImageClickListener: () -> Unit,
    onUploadVideoClickListener: () -> Unit,
    onRecordSoundClickListener: () -> Unit,
    onSendChatClickListener: (String) -> Unit
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        val (messagesRef, inputRef) = createRefs()

        val listState = rememberLazyListState()
        // Keyed on the size, so the scroll restarts only when the message count changes, not when
        // the content of an existing message changes.
        LaunchedEffect(key1 = messagesList.size) {
            listState.animateScrollToItem(index = messagesList.size)
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                // Fill the space between the top of the screen and the input field
                .constrainAs(messagesRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(inputRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // fillToConstraints makes the list height exactly the gap between the screen
                    // top and the input bar, so messages are not drawn behind the input.
                    height = Dimension.fillToConstraints
                },
            state = listState,
            contentPadding = PaddingValues(16.dp)
        ) {
            // An empty list still yields one item, so the empty-state text sits inside the same
            // padded column.
            if (messagesList.isEmpty()) {
                item(content = ChatComposables.emptyStateContent)
            } else {
                items(messagesList) { message ->
                    MessageContent(
                        entity = message,
                        onImageClickListener = onImageClickListener,
                        onVideoClickListener = onVideoClickListener
                    )
                }
            }
        }

        // Input field occupies the bottom
        ChatInput(
            onUploadImageClickListener = onUploadImageClickListener,
            onUploadVideoClickListener = onUploadVideoClickListener,
            onRecordSoundClickListener = onRecordSoundClickListener,
            onSendChatClickListener = onSendChatClickListener,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(inputRef) {
                    // Only the bottom edge is linked vertically, so the input's height comes from
                    // its own content and the list above adapts to it.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )
    }
}
