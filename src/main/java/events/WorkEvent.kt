package events

/**
 * An event of a GraphQL operation's server stream, as app.hilt.fragment.ResultCollector (case 5) filters
 * it for one request: [id] is the id of the operation it belongs to (the request's UUID as text), or null
 * for an event that concerns every operation. Apollo's own event type is internal to apollo-runtime, so
 * the app names it here.
 */
interface WorkEvent {
    val id: String?
}
