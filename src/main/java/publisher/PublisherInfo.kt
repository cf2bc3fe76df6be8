package publisher

import app.catalog.IssueItem
import java.io.Serializable

/**
 * A magazine as the server describes it: its id and name, its publisher's name (authorId), a
 * description, whether the user follows it, its logo and the issues it lists.
 */
class PublisherInfo(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val authorId: String,
    @JvmField val description: String,
    @JvmField var isFollowing: Boolean,
    @JvmField val pictureUrl: String,
    @JvmField val items: ArrayList<IssueItem>
) : Serializable
