// Stand-in for the ad SDK: an ad error, which the stand-in never reports.
package com.supersonic.mediationsdk.logger;

/**
 * Empty in this stub; the SDK's error carries a code and a message.
 */
public class SupersonicError {
}
