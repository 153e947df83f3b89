/*
 * Holds one reel symbol's number and derives its payout and drawable from that number alone:
 * numbers 10 to 15 pay 80 up to 8000 coins.
 */
package com.obbevik.willock.b;

import com.obbevik.willock.R;

public class SlotSymbol {
	private int number;
	private int imageRes;

	public SlotSymbol(int number, int imageRes) {
		this.number = number;
		this.imageRes = imageRes;
	}

	public int getNumber() {
		return number;
	}

	public int getCost() {
		// Any number outside 10 to 15 pays 999.
		return number == 15 ? 8000 : number == 14 ? 3000 : number == 13 ? 1200 : number == 12 ? 500 : number == 11 ? 200 : number == 10 ? 80 : 999;
	}

	public int getImageRes() {
		return number == 10 ? R.drawable.slot_1 : number == 11 ? R.drawable.slot_6 : number == 12 ? R.drawable.slot_2 : number == 13 ? R.drawable.slot_5 : number == 14 ? R.drawable.slot_3 : number == 15 ? R.drawable.slot_4 : R.drawable.slot_1;
	}
}
