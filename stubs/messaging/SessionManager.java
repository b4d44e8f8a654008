// Stand-in for the messaging store that FirebaseMessaging.k holds; nothing in the app reads from it.
package messaging;

public class SessionManager {
}
