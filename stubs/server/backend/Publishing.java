/*
 * Part of the backend stand-in (see Backend): columns, releases to columns, WeChat and Weibo accounts and releases, the publish library.
 */
package backend;

public class Publishing {
    Publishing(Backend backend) {
    }
}
