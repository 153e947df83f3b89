/*
 * Supplies the images of one slot reel. Each row is the item_symbol layout, whose root must be an
 * ImageView because binding casts itemView to it, and shows the image of the symbol that its
 * position wraps to in the list.
 */
package com.obbevik.willock.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obbevik.willock.R;
import com.obbevik.willock.b.SlotSymbol;

import java.util.ArrayList;

/**
 * An endless reel: position p shows symbols.get(p % size).
 */
public class SymbolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private ArrayList<SlotSymbol> symbols;

	public SymbolAdapter(ArrayList<SlotSymbol> symbols) {
		this.symbols = symbols;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_symbol, parent, false)) {
		};
	}

	/**
	 * The list must not be empty, because a size of 0 makes the modulo throw ArithmeticException;
	 * with 6 symbols, position 7 shows the second one.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((ImageView) holder.itemView).setImageResource(symbols.get(position % symbols.size()).getImageRes());
	}

	@Override
	public int getItemCount() {
		// SlotFragment scrolls to ever larger positions and reads them back modulo the size.
		return Integer.MAX_VALUE;
	}
}
