/*
 * One entry of the ddq/rounds list: round is its id, round_show the text shown for it, and status
 * marks the current round.
 */
package com.melnoro.shoppingguide.model;

import java.io.Serializable;

/**
 * A rush-buy round: its id, the time shown for it and its status (1 the current round).
 */
public class RushBuyRoundBean implements Serializable {
    private String round;
    private String round_show;
    private int status;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
