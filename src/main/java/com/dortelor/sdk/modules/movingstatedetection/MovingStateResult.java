package com.dortelor.sdk.modules.movingstatedetection;

/**
 * Holds a new moving state.
 */
public final class MovingStateResult {

    /**
     * The new moving type
     */
    public final MovingType movingType;


    /**
     * Package-private, so only this package creates results. Others only read movingType.
     */
    MovingStateResult(MovingType movingType) {
        this.movingType = movingType;
    }

}
