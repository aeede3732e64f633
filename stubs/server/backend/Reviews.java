/*
 * Part of the backend stand-in (see Backend): disclosures and live review recordings.
 */
package backend;

public class Reviews {
    Reviews(Backend backend) {
    }
}
