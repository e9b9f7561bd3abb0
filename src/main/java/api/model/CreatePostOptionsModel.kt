package api.model

/** One row of the create sheet: the post type it starts and its icon. */
data class CreatePostOptionsModel(val postOption: PostOption, val postResImage: Int)
