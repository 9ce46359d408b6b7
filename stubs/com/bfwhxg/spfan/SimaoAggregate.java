/*
 * Stand-in for the ad aggregation SDK that loads platform plug-ins: the error types it is told.
 */
package com.bfwhxg.spfan;

public class SimaoAggregate {
    public enum ErrorType {
        AdZoneIdEmpty,
        PlatformAdFailed
    }
}
