/*
 * Part of the backend stand-in (see Backend): text manuscripts: the user's own and the library's, their details and status changes.
 */
package backend;

public class TextManuscripts {
    TextManuscripts(Backend backend) {
    }
}
