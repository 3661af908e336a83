package app.chat.media

/** Which picker the chat's bottom sheet shows. */
enum class MediaType {
    EMPTY,
    IMAGE,
    VIDEO,
}
