/*
 * Runs a three-reel slot machine screen. onViewCreated fills each reel with 39 weighted symbols
 * and wires three RecyclerViews; a tap on the spin button charges 20 coins, records a Spin try and
 * smooth-scrolls every reel to a random far position. When reel 3 goes idle, evaluateSpin reads
 * the nine visible symbols and copies them into static images that replace the reels. It then
 * checks five paylines and credits the summed payouts. Coins and experience are read from and
 * written to UserPreferences, and the host must be MainActivity, whose initUserData is told of
 * each change.
 */
package com.obbevik.willock.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevik.willock.R;
import com.obbevik.willock.a.SymbolAdapter;
import com.obbevik.willock.activity.MainActivity;
import com.obbevik.willock.b.SlotSymbol;
import com.obbevik.willock.b.TryItem;
import com.obbevik.willock.other.SpeedyLinearLayoutManager;
import com.obbevik.willock.other.TryManager;
import com.obbevik.willock.other.UserPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class SlotFragment extends Fragment {

	public static final String TAG = SlotFragment.class.getSimpleName();
	/**
	 * Symbol numbers placed on the reels; index i here lines up with SYMBOL_COUNTS[i] and
	 * SYMBOL_COSTS[i].
	 */
	public static final int[] SYMBOL_IDS = new int[]{
			10,
			11,
			12,
			13,
			14,
			15,
	};
	/**
	 * Copies of each symbol per reel, 39 in all, so symbol 10 fills 20 of the 39 slots and symbol
	 * 15 just one.
	 */
	public static final int[] SYMBOL_COUNTS = new int[]{
			20,
			8,
			5,
			3,
			2,
			1,
	};
	/**
	 * Payouts shown on the cost labels; each matches SlotSymbol.getCost for the symbol at the same
	 * index, and the two must change together for the labels to agree with the amount credited.
	 */
	public static final int[] SYMBOL_COSTS = new int[]{
			80,
			200,
			500,
			1200,
			3000,
			8000,
	};

	// Барабаны
	@BindView(R.id.recyclerView1)
	public RecyclerView recyclerView1;
	@BindView(R.id.recyclerView2)
	public RecyclerView recyclerView2;
	@BindView(R.id.recyclerView3)
	public RecyclerView recyclerView3;
	// Линии выигрышные
	@BindView(R.id.imgLine1)
	public ImageView imgLine1;
	@BindView(R.id.imgLine2)
	public ImageView imgLine2;
	@BindView(R.id.imgLine3)
	public ImageView imgLine3;
	@BindView(R.id.imgLine123)
	public ImageView imgLine123;
	@BindView(R.id.imgLine321)
	public ImageView imgLine321;
	// Номинал выигрыша слотов
	@BindView(R.id.slot_cost_1)
	public TextView tvSlotCost1;
	@BindView(R.id.slot_cost_2)
	public TextView tvSlotCost2;
	@BindView(R.id.slot_cost_3)
	public TextView tvSlotCost3;
	@BindView(R.id.slot_cost_4)
	public TextView tvSlotCost4;
	@BindView(R.id.slot_cost_5)
	public TextView tvSlotCost5;
	@BindView(R.id.slot_cost_6)
	public TextView tvSlotCost6;
	// Кнопка спина
	@BindView(R.id.btnSpin)
	public Button btnSpin;
	// Картинки для анимации
	@BindView(R.id.img11)
	public ImageView img11;
	@BindView(R.id.img12)
	public ImageView img12;
	@BindView(R.id.img13)
	public ImageView img13;
	@BindView(R.id.img21)
	public ImageView img21;
	@BindView(R.id.img22)
	public ImageView img22;
	@BindView(R.id.img23)
	public ImageView img23;
	@BindView(R.id.img31)
	public ImageView img31;
	@BindView(R.id.img32)
	public ImageView img32;
	@BindView(R.id.img33)
	public ImageView img33;

	/**
	 * One animation instance is shared by every winning image; hideWinningLines cancels it before
	 * the next spin.
	 */
	private Animation spinAnimation;

	private UserPreferences userPreferences;
	/**
	 * Reel contents; the three lists hold the same SlotSymbol objects, and evaluateSpin indexes
	 * them by visible position modulo their size.
	 */
	private ArrayList<SlotSymbol> reel1Symbols = new ArrayList<>();
	private ArrayList<SlotSymbol> reel2Symbols = new ArrayList<>();
	private ArrayList<SlotSymbol> reel3Symbols = new ArrayList<>();

	private SpeedyLinearLayoutManager layoutManager1;
	private SpeedyLinearLayoutManager layoutManager2;
	private SpeedyLinearLayoutManager layoutManager3;

	private SymbolAdapter adapter1;
	private SymbolAdapter adapter2;
	private SymbolAdapter adapter3;

	private boolean spinning = false;
	private int baseBet = 10;
	/**
	 * Cached copy of the stored experience, refreshed from UserPreferences in initReels and
	 * evaluateSpin, then written back by addCoins.
	 */
	private int experience = 0;
	private boolean skipUseTry = false;

	/**
	 * Scroll targets of the last spin. targetPosition1 stays 0 until the first spin, which keeps
	 * the reel 3 idle listener from evaluating before then.
	 */
	private int targetPosition1 = 0;
	private int targetPosition2 = 0;
	private int targetPosition3 = 0;

	/**
	 * The nine result images in reel-then-row order (img11 to img33), filled by
	 * collectSymbolImages and used to show and clear results.
	 */
	private ArrayList<ImageView> symbolImages = new ArrayList<>();
	private ArrayList<FrameLayout> lineFrames = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_slot, container, false);
		spinAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_tap);
		// Binding must come before any use of the @BindView fields or the spin click handler.
		ButterKnife.bind( this, view );
		userPreferences = new UserPreferences(getActivity());
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Order matters: initReels fills the lists before setupRecyclerViews hands them to the
		// adapters, and collectSymbolImages only works once binding has set the image fields.
		prepareSpin();
		initReels();
		setupRecyclerViews();
		collectSymbolImages();
		setupCostLabels();
		clearResults();
	}

	private void clearResults() {

	}

	private void setupCostLabels() {
		// Labels follow SYMBOL_COSTS order, so the first reads "80 COINS" and the last "8000
		// COINS".
		tvSlotCost1.setText(String.format("%d COINS", SYMBOL_COSTS[0]));
		tvSlotCost2.setText(String.format("%d COINS", SYMBOL_COSTS[1]));
		tvSlotCost3.setText(String.format("%d COINS", SYMBOL_COSTS[2]));
		tvSlotCost4.setText(String.format("%d COINS", SYMBOL_COSTS[3]));
		tvSlotCost5.setText(String.format("%d COINS", SYMBOL_COSTS[4]));
		tvSlotCost6.setText(String.format("%d COINS", SYMBOL_COSTS[5]));
	}

	private void collectSymbolImages() {
		symbolImages.add(img11);
		symbolImages.add(img12);
		symbolImages.add(img13);
		symbolImages.add(img21);
		symbolImages.add(img22);
		symbolImages.add(img23);
		symbolImages.add(img31);
		symbolImages.add(img32);
		symbolImages.add(img33);
	}

	private void initReels() {
		// addCoins adds to experience and saves it back.
		experience = userPreferences.getExperience();

		// Первоначальный набор единой линейки
		for (int i = 0; i < SYMBOL_IDS.length; i++) {
			// Each id is added SYMBOL_COUNTS[i] times, for example 20 copies of 10 and 1 of 15,
			// giving 39 entries.
			for (int j = 0; j < SYMBOL_COUNTS[i]; j++) {
				reel1Symbols.add(new SlotSymbol(SYMBOL_IDS[i],0));
			}
		}
		// Reels 2 and 3 receive the very same SlotSymbol objects as reel 1, in the same order.
		reel2Symbols.addAll( reel1Symbols );
		reel3Symbols.addAll( reel1Symbols );

		// Перемешивание всех линеек с одним и тем же seed
		long seed = System.nanoTime();
		// Equal lists shuffled with Randoms of equal seed get the same permutation, so all three
		// reels end up in one identical order.
		Collections.shuffle(reel1Symbols, new Random(seed));
		Collections.shuffle(reel2Symbols, new Random(seed));
		Collections.shuffle(reel3Symbols, new Random(seed));
	}

	private void prepareSpin() {

	}

	private void setupRecyclerViews() {
		// Only reel 3 is watched because spin makes it stop last; evaluation waits for it to go
		// idle.
		recyclerView3.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (targetPosition1 != 0) {
					if (newState == RecyclerView.SCROLL_STATE_IDLE) {
						scheduleEvaluation();
					}
				}
			}
		});

		recyclerView1.setHasFixedSize(true);
		recyclerView2.setHasFixedSize(true);
		recyclerView3.setHasFixedSize(true);

		layoutManager1 = new SpeedyLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, true);
		layoutManager2 = new SpeedyLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, true);
		layoutManager3 = new SpeedyLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, true);

		recyclerView1.setLayoutManager(layoutManager1);
		recyclerView2.setLayoutManager(layoutManager2);
		recyclerView3.setLayoutManager(layoutManager3);

		adapter1 = new SymbolAdapter(reel1Symbols);
		adapter2 = new SymbolAdapter(reel2Symbols);
		adapter3 = new SymbolAdapter(reel3Symbols);
		recyclerView1.setAdapter(adapter1);
		recyclerView2.setAdapter(adapter2);
		recyclerView3.setAdapter(adapter3);
	}

	/**
	 * Resets the result images and payline overlays from the last spin: it hides them, clears
	 * their backgrounds and stops the win animation on each image.
	 */
	private void hideWinningLines() {
		for (ImageView img : symbolImages) {
			img.setVisibility(View.INVISIBLE);
			img.setBackgroundColor(Color.TRANSPARENT);
			if (spinAnimation != null) {
				img.clearAnimation();
			}
		}
		imgLine1.setVisibility(View.INVISIBLE);
		imgLine2.setVisibility(View.INVISIBLE);
		imgLine3.setVisibility(View.INVISIBLE);
		imgLine123.setVisibility(View.INVISIBLE);
		imgLine321.setVisibility(View.INVISIBLE);
		if (spinAnimation != null) {
			spinAnimation.cancel();
		}
	}

	// spin
	@OnClick(R.id.btnSpin)
	public void spinClick() {
		// Ignores taps while reel 3 is being dragged, or when the coins can't pay for the spin.
		if (spinning || userPreferences.getCoins() < 20 || recyclerView3.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
			return;
		}
		spin();
	}

	public void spin() {
		// skipUseTry skips using one try, then clears itself so the next spin uses one again.
		if (skipUseTry) {
			skipUseTry = false;
		} else {
			TryManager.useTry(TryItem.TryType.Spin);
		}
		// The stake lowers coins by 20 without adding experience, since addCoins grants experience
		// only for positive amounts.
		addCoins(-20, false);

		// Last results are hidden and the cost labels turned back to white before the reels move.
		clearResults();
		prepareSpin();
		hideWinningLines();
		resetCostColors();

		// evaluateSpin hid the reels behind static images; they must be visible again for the
		// scroll to show.
		recyclerView1.setVisibility(View.VISIBLE);
		recyclerView2.setVisibility(View.VISIBLE);
		recyclerView3.setVisibility(View.VISIBLE);

		int scrollPosition1 = pickStopPosition(1);
		int scrollPosition2 = pickStopPosition(2);
		int scrollPosition3 = pickStopPosition(3);

		// While reel 2 would travel farther than reel 3, reel 3 travels one more full reel length
		// (39 items), so that reel 3, the one watched, stops last.
		while (scrollPosition2 - layoutManager2.findLastCompletelyVisibleItemPosition() > scrollPosition3 - layoutManager3.findLastCompletelyVisibleItemPosition()) {
			scrollPosition3 += reel3Symbols.size();
		}

		recyclerView1.smoothScrollToPosition(scrollPosition1);
		recyclerView2.smoothScrollToPosition(scrollPosition2);
		recyclerView3.smoothScrollToPosition(scrollPosition3);

		// Targets outlive the spin; a nonzero targetPosition1 is what lets the idle listener start
		// evaluation.
		targetPosition1 = scrollPosition1;
		targetPosition2 = scrollPosition2;
		targetPosition3 = scrollPosition3;

		// Blocks further taps until evaluateSpin makes the button clickable again.
		btnSpin.setClickable(false);
	}

	private int pickStopPosition( int reel ) {
		// The target is size*reel + a random value below size*(reel+1) + the last visible
		// position. With 39 symbols, reel 1 lands 39 to 116 items ahead and reel 3 lands 117 to
		// 272 items ahead. evaluateSpin wraps these targets back modulo the size.
		int randFrom = reel1Symbols.size()*reel;
		int randTo = reel1Symbols.size()*(reel + 1);
		switch (reel) {
			case 1:
				return new Random().nextInt(randTo) + randFrom + layoutManager1.findLastCompletelyVisibleItemPosition();
			case 2:
				return new Random().nextInt(randTo) + randFrom + layoutManager2.findLastCompletelyVisibleItemPosition();
			case 3:
				return new Random().nextInt(randTo) + randFrom + layoutManager3.findLastCompletelyVisibleItemPosition();
			default:
				// Only reels 1 to 3 exist; any other value returns position 1.
				return 1;
		}
	}

	private void scheduleEvaluation() {
		// The Handler binds to the calling thread, which is the main thread from the scroll
		// callback. evaluateSpin runs 300 ms after reel 3 goes idle, unless the screen was left
		// mid-spin and this fragment is detached by then.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isAdded()) {
					evaluateSpin();
				}
			}
		}, 300);
	}

	private void evaluateSpin() {

		// Reloads experience so that a win adds to the stored value, not to a stale copy.
		experience = userPreferences.getExperience();
		int coinsWin = 0;

		// Позиции для анимации
		int spin1_1position = (layoutManager1.findFirstCompletelyVisibleItemPosition() + 2) % reel1Symbols.size();
		int spin1_2position = (layoutManager1.findFirstCompletelyVisibleItemPosition() + 1) % reel1Symbols.size();
		int spin1_3position = (layoutManager1.findFirstCompletelyVisibleItemPosition()) % reel1Symbols.size();
		int spin2_1position = (layoutManager2.findFirstCompletelyVisibleItemPosition() + 2) % reel1Symbols.size();
		int spin2_2position = (layoutManager2.findFirstCompletelyVisibleItemPosition() + 1) % reel1Symbols.size();
		int spin2_3position = (layoutManager2.findFirstCompletelyVisibleItemPosition()) % reel1Symbols.size();
		int spin3_1position = (layoutManager3.findFirstCompletelyVisibleItemPosition() + 2) % reel1Symbols.size();
		int spin3_2position = (layoutManager3.findFirstCompletelyVisibleItemPosition() + 1) % reel1Symbols.size();
		int spin3_3position = (layoutManager3.findFirstCompletelyVisibleItemPosition()) % reel1Symbols.size();

		SlotSymbol slotItem11 = reel1Symbols.get( spin1_1position );
		SlotSymbol slotItem12 = reel1Symbols.get( spin1_2position );
		SlotSymbol slotItem13 = reel1Symbols.get( spin1_3position );
		SlotSymbol slotItem21 = reel2Symbols.get( spin2_1position );
		SlotSymbol slotItem22 = reel2Symbols.get( spin2_2position );
		SlotSymbol slotItem23 = reel2Symbols.get( spin2_3position );
		SlotSymbol slotItem31 = reel3Symbols.get( spin3_1position );
		SlotSymbol slotItem32 = reel3Symbols.get( spin3_2position );
		SlotSymbol slotItem33 = reel3Symbols.get( spin3_3position );

		// The stopped symbols are copied into static images, which carry the result and its
		// animation once the reels are hidden.
		img11.setImageResource(slotItem11.getImageRes());
		img12.setImageResource(slotItem12.getImageRes());
		img13.setImageResource(slotItem13.getImageRes());
		img21.setImageResource(slotItem21.getImageRes());
		img22.setImageResource(slotItem22.getImageRes());
		img23.setImageResource(slotItem23.getImageRes());
		img31.setImageResource(slotItem31.getImageRes());
		img32.setImageResource(slotItem32.getImageRes());
		img33.setImageResource(slotItem33.getImageRes());

		recyclerView1.setVisibility( View.INVISIBLE );
		recyclerView2.setVisibility( View.INVISIBLE );
		recyclerView3.setVisibility( View.INVISIBLE );

		// Each of the five lines is checked on its own and pays the cost of its matching symbol,
		// so wins add up: row 1 and this diagonal both made of symbol 10 pay 80 + 80 = 160. This
		// one runs from reel 1 row 1 through reel 2 row 2 to reel 3 row 3.
		if (reel1Symbols.get( spin1_1position ).getNumber() == reel2Symbols.get( spin2_2position ).getNumber() &&
				reel1Symbols.get( spin1_1position ).getNumber() == reel3Symbols.get( spin3_3position ).getNumber()) {
			img11.startAnimation( spinAnimation );
			img22.startAnimation( spinAnimation );
			img33.startAnimation( spinAnimation );
			highlightCostLabel(slotItem11);
			imgLine123.setVisibility( View.VISIBLE );
			coinsWin += reel1Symbols.get( spin1_1position ).getCost();
		}

		// Opposite diagonal: reel 1 row 3, reel 2 row 2, reel 3 row 1.
		if (reel1Symbols.get( spin1_3position ).getNumber() == reel2Symbols.get( spin2_2position ).getNumber() &&
				reel1Symbols.get( spin1_3position ).getNumber() == reel3Symbols.get( spin3_1position ).getNumber()) {
			img13.startAnimation( spinAnimation );
			img22.startAnimation( spinAnimation );
			img31.startAnimation( spinAnimation );
			highlightCostLabel(slotItem13);
			imgLine321.setVisibility( View.VISIBLE );
			coinsWin += reel1Symbols.get( spin1_3position ).getCost();
		}

		// Row 1 across all three reels.
		if (reel1Symbols.get( spin1_1position ).getNumber() == reel2Symbols.get( spin2_1position ).getNumber() &&
				reel1Symbols.get( spin1_1position ).getNumber() == reel3Symbols.get( spin3_1position ).getNumber()) {
			img11.startAnimation( spinAnimation );
			img21.startAnimation( spinAnimation );
			img31.startAnimation( spinAnimation );
			highlightCostLabel(slotItem11);
			imgLine1.setVisibility( View.VISIBLE );
			coinsWin += reel1Symbols.get( spin1_1position ).getCost();
		}

		// Row 2 across all three reels.
		if (reel1Symbols.get( spin1_2position ).getNumber() == reel2Symbols.get( spin2_2position ).getNumber() &&
				reel1Symbols.get( spin1_2position ).getNumber() == reel3Symbols.get( spin3_2position ).getNumber()) {
			img12.startAnimation( spinAnimation );
			img22.startAnimation( spinAnimation );
			img32.startAnimation( spinAnimation );
			highlightCostLabel(slotItem12);
			imgLine2.setVisibility( View.VISIBLE );
			coinsWin += reel1Symbols.get( spin1_2position ).getCost();
		}

		// Row 3 across all three reels.
		if (reel1Symbols.get( spin1_3position ).getNumber() == reel2Symbols.get( spin2_3position ).getNumber() &&
				reel1Symbols.get( spin1_3position ).getNumber() == reel3Symbols.get( spin3_3position ).getNumber()) {
			img13.startAnimation( spinAnimation );
			img23.startAnimation( spinAnimation );
			img33.startAnimation( spinAnimation );
			highlightCostLabel(slotItem13);
			imgLine3.setVisibility( View.VISIBLE );
			coinsWin += reel1Symbols.get( spin1_3position ).getCost();
		}

		// All nine images are shown, winners or not, in place of the hidden reels.
		for ( ImageView img : symbolImages ) {
			img.setVisibility( View.VISIBLE );
		}
		for ( FrameLayout cont : lineFrames ) {
			cont.setVisibility( View.VISIBLE );
		}

		// Re-enables spinning before the payout, if any, is credited.
		btnSpin.setClickable( true );
		// Only a positive total is credited, and with the animation flag on.
		if( coinsWin > 0 ) {
			addCoins(coinsWin, true);
		}

	}

	/**
	 * Positive amounts add a quarter, rounded down, to experience: a 160 coin win adds 40 and an
	 * 80 coin win adds 20. The new coin total is stored together with experience, then
	 * MainActivity is given the change; the cast throws ClassCastException if another activity
	 * hosts this fragment.
	 */
	private void addCoins(int coins, boolean withAnimation) {

		if (coins > 0) {
			experience += (coins / 4);
		}
		userPreferences.saveUserData(experience, userPreferences.getCoins() + coins);
		((MainActivity) getActivity()).initUserData( coins, withAnimation );
	}

	/**
	 * Turns the label of the matched symbol's payout green; a cost outside the six listed values,
	 * such as the 999 fallback, matches no case and changes nothing.
	 */
	private void highlightCostLabel(SlotSymbol s) {
		switch (s.getCost()) {
			case 80:
				tvSlotCost1.setTextColor( Color.GREEN );
				break;
			case 200:
				tvSlotCost2.setTextColor( Color.GREEN );
				break;
			case 500:
				tvSlotCost3.setTextColor( Color.GREEN );
				break;
			case 1200:
				tvSlotCost4.setTextColor( Color.GREEN );
				break;
			case 3000:
				tvSlotCost5.setTextColor( Color.GREEN );
				break;
			case 8000:
				tvSlotCost6.setTextColor( Color.GREEN );
				break;
		}
	}

	/**
	 * Returns every cost label to white before a spin, undoing highlightCostLabel.
	 */
	private void resetCostColors() {
		tvSlotCost1.setTextColor( Color.WHITE );
		tvSlotCost2.setTextColor( Color.WHITE );
		tvSlotCost3.setTextColor( Color.WHITE );
		tvSlotCost4.setTextColor( Color.WHITE );
		tvSlotCost5.setTextColor( Color.WHITE );
		tvSlotCost6.setTextColor( Color.WHITE );
	}

}
