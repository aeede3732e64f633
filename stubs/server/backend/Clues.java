/*
 * Part of the backend stand-in (see Backend): clues (TV manuscripts saved by TvEditActivity).
 */
package backend;

public class Clues {
    Clues(Backend backend) {
    }
}
