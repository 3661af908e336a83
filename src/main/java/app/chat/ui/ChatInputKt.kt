/*
 * Draws the chat composer: a horizontal row of three round media buttons, a text field and a send
 * button. The draft text lives only in this composable's remembered state. The media buttons just
 * forward their clicks to the caller's callbacks. The send button hands the draft to
 * onSendChatClickListener and then clears it, so the caller never observes partial input.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.support2.LocalAppColors

object ChatInputKt {
    @Composable
    fun ChatInput(
        onUploadImageClickListener: () -> Unit,
        onUploadVideoClickListener: () -> Unit,
        onRecordSoundClickListener: () -> Unit,
        onSendChatClickListener: (String) -> Unit,
        modifier: Modifier
    ) {
        // TextFieldValue keeps the cursor and selection along with the text. The draft survives
        // recomposition but is lost if ChatInput leaves the composition.
        var text by remember { mutableStateOf(TextFieldValue("")) }
        Row(
            modifier = modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(4.dp))
            // The clip comes before the background, so the accent fill is painted inside the
            // circle rather than as a square behind it.
            IconButton(
                onClick = { onUploadImageClickListener() },
                modifier = Modifier
                    .clip(CircleShape)
                    .size(32.dp)
                    .background(colorResource(LocalAppColors.current.accent))
                    .align(Alignment.CenterVertically)
            ) { ChatIcons.ImageIconLambda() }
            Spacer(Modifier.width(4.dp))
            IconButton(
                onClick = { onUploadVideoClickListener() },
                modifier = Modifier
                    .clip(CircleShape)
                    .size(32.dp)
                    .background(colorResource(LocalAppColors.current.accent))
                    .align(Alignment.CenterVertically)
            ) { ChatIcons.VideoIconLambda() }
            Spacer(Modifier.width(4.dp))
            IconButton(
                onClick = { onRecordSoundClickListener() },
                modifier = Modifier
                    .clip(CircleShape)
                    .size(32.dp)
                    .background(colorResource(LocalAppColors.current.accent))
                    .align(Alignment.CenterVertically)
            ) { ChatIcons.UploadIconLambda() }
            Spacer(Modifier.width(4.dp))
            // weight(1f) gives the field all width left after the fixed-size buttons and 4dp
            // spacers, so it shrinks or grows with the screen while the buttons keep their size.
            TextField(
                value = text,
                onValueChange = { text = it },
                modifier = Modifier
                    .weight(1f)
                    .padding(4.dp),
                placeholder = { ChatIcons.MessageHintLambda() },
                shape = RoundedCornerShape(24.dp),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = colorResource(LocalAppColors.current.accent),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                ),
            )
            Spacer(Modifier.width(4.dp))
            // At 40dp this button is larger than the 32dp media buttons, and it uses the same
            // clip-then-background order.
            IconButton(
                onClick = {
                    if (text.text.isNotBlank()) {
                        onSendChatClickListener(text.text)
                        // The draft is cleared only after the callback returns, which also resets
                        // the cursor to position 0. If the callback throws, the draft is kept.
                        text = TextFieldValue("")
                    }
                },
                modifier = Modifier
                    .clip(CircleShape)
                    .size(40.dp)
                    .background(colorResource(LocalAppColors.current.accent))
                    .align(Alignment.CenterVertically)
            ) { ChatIcons.SendIconLambda() }
        }
    }
}
