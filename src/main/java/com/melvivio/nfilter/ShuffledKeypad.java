/*
 * Runs a ten-digit on-screen keypad whose keys can be drawn in a random order. Each tap is stored
 * as one encrypted byte plus a scrambled digit string, and every change is reported to registered
 * listeners as an NFilterTO. show() finds and sizes the layout, wires the control buttons, then
 * draws the keys from a permutation taken from randomSource. Each key's tag pairs its position
 * with a permuted value, and the click and touch listener classes call back in through the static
 * accessors. Entry state lives in digitStrings, encryptedBytes and entryCount, all sized by
 * maxLength (capped at 64); entering, deleting and redrawing each end in notifyListeners, which
 * rebuilds the payload from the stored bytes.
 */
package com.melvivio.nfilter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.SecurityHelper;

/**
 * The key buttons, entry buffers and the random source inherited from KeypadBase are shared by
 * rendering, input handling and listener notification, so show() must run before any key can be
 * tapped.
 */
public class ShuffledKeypad extends KeypadBase {

	/**
	 * Fixed number of digit keys; it sizes keyButtons and bounds the render loop, so renderButtons
	 * always visits exactly ten positions.
	 */
	private final int digitCount = 10;

	/**
	 * Holds one char per possible entry; in the code shown only deleteLastDigit writes to it,
	 * zeroing the removed slot.
	 */
	private char[] charBuffer = null;
	
	/**
	 * Per-entry scrambled digit strings built in onDigitSelected; their concatenation becomes the
	 * options' input data after each change.
	 */
	private String[] digitStrings;
	/**
	 * Per-entry bytes from nSaferEncryptIntenal; only the first entryCount are copied and
	 * decrypted in notifyListeners, and removed slots are set to 0xFF.
	 */
	private byte[] encryptedBytes;
	/**
	 * Number of digits entered so far and the index of the next free slot, kept between 0 and
	 * maxLength.
	 */
	private int entryCount;
	private int maxLength;
		 
	private int keyCount;
	/**
	 * Default height used until show() replaces it with the option or screen key height.
	 */
	private int buttonHeight = 50;
	private LinearLayout keypadLayout;
	private LinearLayout.LayoutParams buttonLayoutParams = null;
	private Button actionButton;
	private ImageButton enterButton;
	private ImageButton clearButton;
	private ViewGroup overlayGroup;

	private int backgroundRes;
	/**
	 * Pool of ten tokens read by randomTokenString; entries alternate between the two helper
	 * sources.
	 */
	private String[] randomTokens = {di.a(""), SecurityHelper.a(""), di.a(""), SecurityHelper.a(""), di.a(""),
			SecurityHelper.a(""), di.a(""), SecurityHelper.a(""), di.a(""), SecurityHelper.a("")};
	
	/**
	 * Set by deleteLastDigit when the delete mode is nonzero and cleared by the next digit;
	 * forwarded to listeners through setDeleting.
	 */
	private boolean deleting = false;
	private boolean sendPlainNormal = false;
	private boolean shuffled = false;
	
	/**
	 * Base64 form of a fixed string that is placed between header and encrypted data unless the
	 * options ask for no separator; clear() sets it to null.
	 */
	private String separator = NFilterUtils.base64Encode(di.a("").getBytes());
	
	private boolean sendPlain = false;
	private String buttonDescription;
	private boolean talkbackEnabled =false;
	private String noHeadsetDescription = null;
	
	/**
	 * When true, notifyListeners also wraps the session key with the random source's public key.
	 */
	private boolean sendEncKey = false;

	// Index of the key pressed down by the touch listener, -1 if none
	private int selectedIndex = -1;
	 
	/**
	 * Reads every option this keypad needs and allocates the three entry buffers at the capped
	 * length.
	 */
	public ShuffledKeypad(Context context, String name, KeypadOptions options) {
		super(context, name, options);
						
		this.maxLength = options.getMaxLength();
		// Caps the length at 64, e.g. a requested 100 becomes 64 while 6 stays 6; all three
		// buffers below share this length, so entryCount indexes each of them.
		this.maxLength = this.maxLength > 64 ? 64 : maxLength;
				
		this.keyButtons = new ImageButton[digitCount];
		
		this.digitStrings = new String[maxLength];
		this.encryptedBytes = new byte[maxLength];
		this.charBuffer = new char[maxLength];
		
		this.sendPlainNormal = options.isSendPlainNormal();
		this.sendPlain = options.isSendPlain();
		
		this.shuffled = options.isShuffled();
		this.talkbackEnabled =options.isTalkbackViaSpeaker();
		this.noHeadsetDescription = options.getNoHeadsetDescription();
		
		this.sendEncKey = options.isSendEncKey();
		
		this.buttonDescription = options.getEnterDescription();
	}
	
	/**
	 * Same setup as the named constructor, except that sendPlainNormal is not read and so stays
	 * false.
	 */
	public ShuffledKeypad(Context context, KeypadOptions options) {
		super(context, options);
						
		this.maxLength = options.getMaxLength();
		this.maxLength = this.maxLength > 64 ? 64 : maxLength;
				
		this.keyButtons = new ImageButton[digitCount];
		
		this.digitStrings = new String[maxLength];
		this.encryptedBytes = new byte[maxLength];
		this.charBuffer = new char[maxLength];
		
		this.sendPlain = options.isSendPlain();
		
		this.shuffled = options.isShuffled();
		this.talkbackEnabled =options.isTalkbackViaSpeaker();
		this.noHeadsetDescription = options.getNoHeadsetDescription();
		
		this.sendEncKey = options.isSendEncKey();
		
		this.buttonDescription = options.getEnterDescription();
	}
	
	@Override
	public void reset() {
		// Fresh arrays drop all entries and entryCount returns to 0; charBuffer is kept as it is,
		// and the random source is reset so a new permutation follows.
		this.digitStrings = new String[maxLength];
		this.encryptedBytes = new byte[maxLength];
		this.entryCount = 0;

		this.randomSource.reset();
	}
	
	@Override
	public void clear() {
		// Each slot is wiped before its array reference is dropped; afterwards refreshKeys returns
		// at once because digitStrings and encryptedBytes are null.
		if (null != this.digitStrings) {
			int length = this.digitStrings.length;
			for (int i=0; i<length; i++) {
				this.digitStrings[i] = null;
			}
			this.digitStrings = null;
		}
		
		if (null != this.encryptedBytes) {
			int length = this.encryptedBytes.length;
			for (int i=0; i<length; i++) {
				this.encryptedBytes[i] = 0x00;
			}
			this.encryptedBytes = null;
		}
		
		// keyButtons becomes null here, so clearListeners and renderButtons must not run after
		// clear().
		this.keyButtons = null;
		this.separator = null;
		
		super.clear();
	}
	
	@Override
	public void clearListeners() {
		// Every keyButtons slot must be non-null here, so this belongs after show has bound all
		// ten keys and before dispose or clear.
		for (int i=0; i < this.keyButtons.length; i++) {
			this.keyButtons[i].setOnClickListener(null);
			this.keyButtons[i].setOnTouchListener(null);
		}

		if (null != this.enterButton) {
			this.enterButton.setOnClickListener(null);
		}
		
		if (null != this.actionButton) {
			this.actionButton.setOnClickListener(null);
		}
		
		if (null != this.clearButton) {
			this.clearButton.setOnTouchListener(null);
			this.clearButton.setOnLongClickListener(null);
		}
		
		if (null != this.enterButton) {
			this.enterButton.setOnClickListener(null);
		}
	
		super.clearListeners();
	}
	
	@Override
	public View findViewByName(String name) {
		// With the keypad's own view, names are resolved to ids inside keypadLayout, which show()
		// must have assigned first; otherwise lookup goes through the base class.
		if (!super.options.usesActivityLayout()) {
			return this.keypadLayout.findViewById(this.resources.getIdentifier(name, SecurityHelper.a(""), this.packageName));
		}
		
		return super.findViewByName(name);
	}

	// Accessors used by the listener classes
	public static int getSelectedIndex(ShuffledKeypad keypad) {
		return keypad.selectedIndex;
	}

	/**
	 * Returns the stored index so a listener can assign and test it in one expression.
	 */
	public static int setSelectedIndex(ShuffledKeypad keypad, int index) {
		keypad.selectedIndex = index;
		return index;
	}

	public static LinearLayout getKeypadLayout(ShuffledKeypad keypad) {
		return keypad.keypadLayout;
	}

	/**
	 * These static forwarders let the separate listener classes reach the private parsing,
	 * notification, entry and redraw methods.
	 */
	public static String parseTagIndex(ShuffledKeypad keypad, View view) {
		return keypad.parseTagIndex(view);
	}

	public static void notifyListeners(ShuffledKeypad keypad, long keypadType) {
		keypad.notifyListeners(keypadType);
	}

	public static void onDigitSelected(ShuffledKeypad keypad, View view, int[] permutedIndices) {
		keypad.onDigitSelected(view, permutedIndices);
	}

	public static void refreshKeys(ShuffledKeypad keypad, int[] permutedIndices, boolean plainClear) {
		keypad.refreshKeys(permutedIndices, plainClear);
	}

	public static int[] randomPermutation(ShuffledKeypad keypad) {
		return keypad.randomPermutation();
	}
	
	@Override
	public boolean show(final ScreenInfo screen) {
		// Nothing is built until the base class reports ready; callers get false and no layout
		// change.
		if (!this.isReady()) {
			return false;			
		}
		
		if (super.keyMap != null) {
			// A custom key map must hold exactly ten entries, one per digit; any other size logs
			// the size, raises error 980 and aborts.
			if (super.keyMap.size() != 10) {
				Log.e(SecurityHelper.a(""), di.a("") + super.keyMap.size());
				this.notifyError(980);
				return false;
			}
		}
		
		// The layout resource name depends on the keypad type; an id of 0 means not found and is
		// only logged, so later lookups by this id can return null.
		int keypadID = 0;
		if(super.options.getKeypadType().equals(SecurityHelper.a("")))
		{
			keypadID = resources.getIdentifier(di.a(""), SecurityHelper.a(""), packageName);
			if(keypadID == 0)
			{
				NFilterLOG.i(di.a(""), SecurityHelper.a(""));
			}
		}
		else
		{
			 keypadID = resources.getIdentifier(di.a(""), SecurityHelper.a(""), packageName);
			 if(keypadID == 0)
			 {
				 NFilterLOG.i(di.a(""), SecurityHelper.a(""));
			 }

		}
	    
		NFilterLOG.i(di.a(""), new StringBuilder().insert(0, SecurityHelper.a("")).append(keypadID).toString());
		
		// Without an activity layout the keypad view comes from the options and is sized here only
		// while not yet visible.
		if(!super.options.usesActivityLayout())
		{
			this.keypadLayout = (LinearLayout) super.options.getKeypadView();
			if (!this.visible)
			{
				// Orientation 1 uses four rows of the key height, e.g. a key height of 120 gives a
				// 480-pixel layout.
				if(screen.orientation==1)
				{
					screen.getHeight();
					int height = screen.getKeyHeight();
					if(super.options.getKeyHeight() != 0)
					{
						height = super.options.getKeyHeight();
					}
								
					height=height*4;
					
					LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, height);
					this.keypadLayout.setLayoutParams(params2);
				}
				else
				{
					screen.getHeight();
					int height = screen.getKeyHeight();
					
					// In the other orientation an option key height is halved before multiplying,
					// e.g. 120 becomes 60 and the layout 240; the screen's key height is used as
					// is when the option is 0.
					if(super.options.getKeyHeight() != 0)
					{
						height = super.options.getKeyHeight()/2;
					}
					
					height=height*4;
					
					LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, height);
					this.keypadLayout.setLayoutParams(params2);
				}
			}
		}
		else
		{
			this.keypadLayout = (LinearLayout) this.findViewById(keypadID);
		}

		// For offscreen keypads the top margin is set to minus the decor view height, e.g. 1920
		// gives -1920, moving the view above the window; before the decor view is laid out its
		// height is 0 and nothing moves.
		if(!super.options.getKeypadType().equals(di.a("")) && super.options.isOffscreen())
		{
			ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.keypadLayout.getLayoutParams();
			
			int contentHeight = this.activity.getWindow().getDecorView().getHeight();
			marginLayoutParams.topMargin = -contentHeight;
			
			this.keypadLayout.setLayoutParams(marginLayoutParams);
		}
		
		NFilterLOG.i(SecurityHelper.a(""), new StringBuilder().insert(0, di.a("")).append(locked).toString());

		// A locked keypad of this type is made non-clickable and transparent; for the other branch
		// clickability is only turned on while unlocked.
		if(!super.options.getKeypadType().equals(SecurityHelper.a("")) && this.locked)
		{
			this.keypadLayout.setClickable(!locked);
			this.keypadLayout.setBackgroundColor(Color.TRANSPARENT);
		}
		else if(!super.options.getKeypadType().equals(di.a("")))
		{
			if(!this.locked)
			{
				this.keypadLayout.setClickable(!locked);
			}
		}
		
		// The root click listener is attached only when unlocked and clickable.
		if (!this.locked && this.clickable) {
			this.keypadLayout.setOnClickListener(new RootClickListener(this));
		}
		
		// A root background colour of 0 means no overlay colouring.
		if (super.options.getRootBackgroundColor() != 0) {
			int color = super.options.getRootBackgroundColor();
			
			this.overlayGroup = (ViewGroup) this.findViewByName(SecurityHelper.a(""));
			if (null != this.overlayGroup) {
				this.overlayGroup.setBackgroundColor(color);
			}
		}
		 
		// Set before layout and rendering because renderButtons and setupControlButtons both apply
		// this height to their buttons.
		this.buttonHeight = super.options.getKeyHeight() == 0 ? screen.getKeyHeight() : super.options.getKeyHeight();

		// Order matters: sizing and control buttons come first, then a fresh permutation is drawn
		// and refreshKeys(…, true) wipes earlier entries, so each show starts empty.
		this.layoutButtons(screen);
		
		this.setupControlButtons();
		
		int[] permutation = this.randomPermutation();
		this.refreshKeys(permutation, true);
		
		return true;
	}
	
	@Override
	public void dispose() {
		// Any exception while unbinding, such as a null keyButtons from an earlier dispose, is
		// printed and clear() still runs in finally.
		try { 
			
			int length = this.keyButtons.length;
			for (int i=0; i < length; i++) {
				ImageButton button = this.keyButtons[i];
				this.recycleView(button);
				this.keyButtons[i] = null;
			}
			this.keyButtons = null;
			
			this.keypadLayout.setOnClickListener(null);
			this.keypadLayout.setOnTouchListener(null);
			this.keypadLayout.setOnLongClickListener(null);
			this.keypadLayout.setAnimation(null);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			this.clear();			
		}
	}

	@Override
	public void updateLayout(ScreenInfo screen) {
		// Only resizes the container and the three extra buttons; the digit keys keep their images
		// and tags.
		this.layoutButtons(screen);
	}
	
	@Override
	public void onBackspace() {
		deleteLastDigit();
	}
	
	@Override
	public void deleteLastDigit() {
		// Without options nothing happens; with no entries the listeners still get an empty
		// payload and no buffer is touched.
		if (null != this.options) {
			if (this.entryCount - 1 == -1) {
				this.notifyListeners(0);
				return;
			}	
		} else {
			return;
		}
		
		// The last slot is wiped in all three buffers, with 0xFF as the removed-byte marker, the
		// same value refreshKeys writes.
		this.digitStrings[this.entryCount-1] = null;
		this.charBuffer[this.entryCount-1] = 0x00;
		this.encryptedBytes[this.entryCount-1] = (byte) -1;
		if (this.entryCount > 0) {
			this.entryCount--;
		}
		
		// A nonzero delete mode flags this notification as a deletion until the next digit is
		// entered.
		if(options.getDeleteMode()!=0)
			this.deleting = true;
		
		// Input data is rebuilt from the remaining scrambled strings, e.g. after deleting the
		// third of three entries only the first two are joined.
		String enteredText = "";
		for(int i=0; i<this.entryCount; i++) {
			if (!this.digitStrings[i].equals(null)) {
				enteredText = enteredText + this.digitStrings[i];
			} else {
				NFilterLOG.i(SecurityHelper.a(""), di.a(""));
			}
		}
		
		// The random source's buffer is cleared before listeners are told, so the next payload is
		// built from the shortened entries.
		this.randomSource.clearBuffer();			

		super.options.setInputData(enteredText.getBytes());
		
		this.notifyListeners(0);
	}

	@SuppressLint("NewApi")
	private void renderButtons(int[] permutedIndices) {
		
		NFilterLOG.i(di.a(""), SecurityHelper.a(""));
		String prefix = di.a("");
		NFilterLOG.i(SecurityHelper.a(""), new StringBuilder().insert(0, di.a("")).append(this.keyMap).toString());
		NFilterLOG.i(SecurityHelper.a(""), new StringBuilder().insert(0, di.a("")).append(this.keypadName).toString());
		
		
		backgroundRes = this.backgroundRes(this.keypadName, ResourceType.DRAWABLE);
				
		boolean shuffle = shuffled;
		
		
		for (int key=0; key < digitCount; key++) {
			int keyCodeDrawableID = 0;

			int index;
			// When shuffled, images follow a fixed order, key k showing image k+1 and key 9
			// showing 0 (key 0 → 1, key 9 → 0); the permutation only appears in the tag.
			if(shuffle) {
				index = key == 9 ? 0 : key + 1;

				if(super.options.getKeyImageSuffix()!=null)
				{
					keyCodeDrawableID = resources.getIdentifier(new StringBuilder().insert(0, prefix).append(index).append(super.options.getKeyImageSuffix()).toString(), SecurityHelper.a(""), packageName);
				}
				else
				{
					keyCodeDrawableID = resources.getIdentifier(new StringBuilder().insert(0, prefix).append(index).toString(), di.a(""), packageName); 
				}
			}
			else {
				// When not shuffled, key k shows image permutedIndices[k], e.g. permuted[0]=7 puts
				// the 7 image on the first key; a full key map instead names the image through
				// keyMap.get(index).
				index = permutedIndices[key];
				
				if(super.options.getKeyImageSuffix()!=null)
				{
					keyCodeDrawableID = resources.getIdentifier(new StringBuilder().insert(0, prefix).append(index).append(super.options.getKeyImageSuffix()).toString(), SecurityHelper.a(""), packageName);
				}
				else {
					// Custom key map: the mapped image name is looked up directly
					if ( super.keyMap != null && super.keyMap.size() == 10) {
						String realkeypadName = this.keyMap.get(index);
						keyCodeDrawableID = backgroundRes(realkeypadName, ResourceType.DRAWABLE);
					}
					else 
						keyCodeDrawableID = resources.getIdentifier(new StringBuilder().insert(0, prefix).append(index).toString(), di.a(""), packageName);
				}
			}

		   
			// A key whose image can't be resolved is skipped entirely, leaving its button unbound
			// and without a tag.
			if (keyCodeDrawableID <= 0) {
				
		        NFilterLOG.i(SecurityHelper.a(""), new StringBuilder().insert(0, di.a("")).append(prefix).append(index).toString());
				continue;
			}
			
			// Buttons are looked up once by a name ending in key+1 and cached, so later redraws
			// reuse the same views.
			if(this.keyButtons[key] == null)
			{
				int keyID = resources.getIdentifier(new StringBuilder().insert(0, SecurityHelper.a("")).append(key+1).toString(), di.a(""), packageName);
				if(!super.options.usesActivityLayout())
				{
					this.keyButtons[key] = (ImageButton) this.keypadLayout.findViewById(keyID);
				}
				else
				{
					this.keyButtons[key] = (ImageButton) this.findViewById(keyID);
				}
			}
			
			if(this.keyButtons[key] == null)
			{
				NFilterLOG.i(SecurityHelper.a(""), di.a(""));
			}
			
			// Several background calls follow; the last applicable one wins, so a transparent
			// background overrides backgroundRes, which overrides this default.
			this.keyButtons[key].setBackground(resources.getDrawable(backgroundRes(SecurityHelper.a(""), ResourceType.DRAWABLE)));
						
			this.buttonLayoutParams = (LinearLayout.LayoutParams) this.keyButtons[key].getLayoutParams();
			this.buttonLayoutParams.height = this.buttonHeight;
			this.keyButtons[key].setLayoutParams(this.buttonLayoutParams);
			this.keyButtons[key].setSoundEffectsEnabled(super.options.isSoundEffectsDisabled() ? false : true);
			
						
			// The tag is "first part, separator, permuted value"; shuffled keys use the image
			// index as first part, e.g. key 0 with permuted[0]=7 gets first part 1 and second part
			// 7, while unshuffled keys use their position.
			if (shuffle) {
				String tag = this.buildTag(index, permutedIndices[key]);
				this.keyButtons[key].setTag(tag);
				NFilterLOG.i(di.a(""), new StringBuilder().insert(0, SecurityHelper.a("")).append(permutedIndices[key]).toString());
			}
			else {
				String tag = this.buildTag(key, permutedIndices[key]);
				this.keyButtons[key].setTag(tag);
				NFilterLOG.i(di.a(""), new StringBuilder().insert(0, SecurityHelper.a("")).append(key).toString());
						    	
			}
			
			// The exact class is compared, so subclasses of NFilterButton don't get the talkback
			// settings.
			if(this.keyButtons[key].getClass()==NFilterButton.class)
			{
				((NFilterButton) this.keyButtons[key]).setUseTalkbackViaSpeaker(talkbackEnabled);
				((NFilterButton) this.keyButtons[key]).setNoHeadsetDescription(noHeadsetDescription);
			}
						
			// Touch or click input is chosen by option; either listener keeps this same
			// permutedIndices array for decoding taps.
			if (options.isTouchInput()) {
				this.keyButtons[key].setOnTouchListener(new KeyTouchListener(this, permutedIndices));
			}
			else {
				this.keyButtons[key].setOnClickListener(new KeyClickListener(this, permutedIndices));
			}
			
			try {
				this.keyButtons[key].setImageResource(keyCodeDrawableID);
				
				if(backgroundRes > 0)
				{
					this.keyButtons[key].setBackgroundResource(backgroundRes);
				}	
				
				if(super.options.isTransparentBackground())
				{
					this.keyButtons[key].setBackgroundResource(backgroundRes(di.a(""), ResourceType.DRAWABLE));
				}
			}
			catch(Exception e) {
				Log.i(SecurityHelper.a(""),new StringBuilder().insert(0, di.a("")).append(e).toString());
				NFilterLOG.i(SecurityHelper.a(""),new StringBuilder().insert(0, di.a("")).append(key).toString());
			}
	    }
	}
	
	@SuppressLint("NewApi")
	private void setupControlButtons() {
			
		if(!super.options.usesActivityLayout())
		{
			this.clearButton = (ImageButton) keypadLayout.findViewById(this.resources.getIdentifier(SecurityHelper.a(""), di.a(""), packageName));
		}
		else
		{
			this.clearButton = (ImageButton) this.findViewByName(SecurityHelper.a(""));
		}
		
		if (null != this.clearButton) {
			this.clearButton.setBackground(resources.getDrawable(backgroundRes(di.a(""), ResourceType.DRAWABLE)));
			
			// Content descriptions depend on the system language, giving one of two fixed texts.
			if(NFilterUtils.getInstance().getSystemLanguage(this.context).equals(SecurityHelper.a(""))){
	            this.clearButton.setContentDescription(di.a(""));
	        }else{
	        	this.clearButton.setContentDescription(SecurityHelper.a(""));
	        }
	        
			this.clearButton.setSoundEffectsEnabled(super.options.isSoundEffectsDisabled() ? false : true);
			// Clear button resources are [image, background]; each is applied only when it
			// resolves to an id above 0.
			int img_res = backgroundRes(super.options.getClearButtonResources()[0], ResourceType.DRAWABLE);
			if(img_res>0)
				this.clearButton.setImageResource(img_res);
			int bg_res = backgroundRes(super.options.getClearButtonResources()[1], ResourceType.DRAWABLE);
			if(bg_res>0)
				this.clearButton.setBackgroundResource(bg_res);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.clearButton.getLayoutParams();
			layoutParams.height = this.buttonHeight;
			this.clearButton.setLayoutParams(layoutParams);
			// Click, long-click and touch listeners are all attached, so a long press can act
			// differently from a tap.
			this.clearButton.setOnClickListener(new ClearClickListener(this));
			this.clearButton.setOnLongClickListener(new ClearLongClickListener(this));
			this.clearButton.setOnTouchListener(new ClearTouchListener(this));			
			
			if(super.options.isTransparentBackground())
			{
				this.clearButton.setBackgroundResource(backgroundRes(di.a(""), ResourceType.DRAWABLE));
			}
		}
		
		if(!super.options.usesActivityLayout())
		{
			this.enterButton = (ImageButton) keypadLayout.findViewById(this.resources.getIdentifier(SecurityHelper.a(""), di.a(""), packageName));
		}
		else
		{
			this.enterButton = (ImageButton) this.findViewByName(SecurityHelper.a(""));
		}
		
		if (null != this.enterButton) 
		{
			this.enterButton.setBackground(resources.getDrawable(backgroundRes(di.a(""), ResourceType.DRAWABLE)));
			
			// A description from the options takes precedence over the language-based defaults.
			if(this.buttonDescription != null){
				this.enterButton.setContentDescription(this.buttonDescription);
			}
			else if(NFilterUtils.getInstance().getSystemLanguage(this.context).equals(SecurityHelper.a(""))){
	            this.enterButton.setContentDescription(di.a(""));
	        }else{
	        	this.enterButton.setContentDescription(SecurityHelper.a(""));
	        }

			this.enterButton.setSoundEffectsEnabled(super.options.isSoundEffectsDisabled() ? false : true);

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.enterButton.getLayoutParams();
			layoutParams.height = this.buttonHeight;
			this.enterButton.setLayoutParams(layoutParams);
			int enter_img_res = backgroundRes(super.options.getEnterButtonResources()[0], ResourceType.DRAWABLE);
			if(enter_img_res>0)
				this.enterButton.setImageResource(enter_img_res);
			int enter_bg_res = backgroundRes(super.options.getEnterButtonResources()[1], ResourceType.DRAWABLE);
			if(enter_bg_res>0)
				this.enterButton.setBackgroundResource(enter_bg_res);
			
			
			this.enterButton.setOnClickListener(new EnterClickListener(this));
			
			if(super.options.isTransparentBackground())
			{
				this.enterButton.setBackgroundResource(backgroundRes(di.a(""), ResourceType.DRAWABLE));
			}
			
		}
		
		if(!super.options.usesActivityLayout())
		{
			this.actionButton = (Button) keypadLayout.findViewById(this.resources.getIdentifier(SecurityHelper.a(""), di.a(""), packageName));
		}
		else
		{
			this.actionButton = (Button) this.findViewByName(SecurityHelper.a(""));
		}
		
		if (null != this.actionButton) {
			
			this.actionButton.setBackground(resources.getDrawable(backgroundRes(di.a(""), ResourceType.DRAWABLE)));
			if(NFilterUtils.getInstance().getSystemLanguage(this.context).equals(SecurityHelper.a(""))){
				this.actionButton.setContentDescription(di.a(""));
	        }else{
	        	this.actionButton.setContentDescription(SecurityHelper.a(""));
	        }

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.actionButton.getLayoutParams();
			layoutParams.height = this.buttonHeight;
			this.actionButton.setLayoutParams(layoutParams);
			this.actionButton.setSoundEffectsEnabled(super.options.isSoundEffectsDisabled() ? false : true);
		
			// The action button reuses the enter resources: element 0 as its text when non-empty
			// and element 1 as its background.
			if(super.options.getEnterButtonResources()[0]!=null && !super.options.getEnterButtonResources()[0].equals(""))
			{
				this.actionButton.setText(super.options.getEnterButtonResources()[0]);
			}			
			int confirm_btn_img_res = backgroundRes(super.options.getEnterButtonResources()[1], ResourceType.DRAWABLE);
			if(confirm_btn_img_res>0)
				this.actionButton.setBackgroundResource(confirm_btn_img_res);
			
			this.actionButton.setOnClickListener(new ConfirmClickListener(this));
			
			
			if(super.options.isTransparentBackground())
			{
				this.actionButton.setBackgroundResource(backgroundRes(di.a(""), ResourceType.DRAWABLE));
			}
		}		
	}
	
	/**
	 * Sizes the key container and three optional buttons; each button defaults to half the screen
	 * width and the key height minus 10, e.g. 1080 and 150 give 540 by 140.
	 */
	private void layoutButtons(ScreenInfo screen) {	
		int keyWidth = screen.getWidth();
		int keyHeight = super.options.getKeyHeight() == 0 ? screen.getKeyHeight() : super.options.getKeyHeight();
		
		int rearHeight =keyHeight-10;
				
		RelativeLayout keys;
		
		if(!super.options.usesActivityLayout())
		{
			keys = (RelativeLayout) this.keypadLayout.findViewById(this.resources.getIdentifier(SecurityHelper.a(""), di.a(""), packageName));
		}
		else
		{
			keys = (RelativeLayout) this.findViewById(this.resources.getIdentifier(SecurityHelper.a(""), di.a(""), packageName));
		}
		
		// When not visible the container is hidden and nothing else is sized or wired.
		if (!this.visible) {
			keys.setVisibility(View.GONE);
			return;
		}
		
		// Unless button sizes are kept, the container takes the background height option or, when
		// that is 0, twice the status bar height (e.g. 72 gives 144).
		if(!super.options.isKeepButtonSize())
		{
			// The status bar height is read from the activity when attached to one, otherwise from
			// the context.
			if (super.attachedToActivity) {
				LinearLayout.LayoutParams keyParams = (LinearLayout.LayoutParams) keys.getLayoutParams();
				
				if(super.options.getBackgroundHeight() == 0)
				{
					keyParams.height = NFilterUtils.getStatusBarHeight(activity)*2;
				}
				else
				{
					keyParams.height = super.options.getBackgroundHeight();
				}
				
				keys.setLayoutParams(keyParams);
			} else {
				LinearLayout.LayoutParams keyParams = (LinearLayout.LayoutParams) keys.getLayoutParams();
				
				if(super.options.getBackgroundHeight() == 0)
				{
					keyParams.height = NFilterUtils.getStatusBarHeight(context)*2;
				}
				else
				{
					keyParams.height = super.options.getBackgroundHeight();
				}

				keys.setLayoutParams(keyParams);
			}
		}
		
		ImageButton btn;
		
		int width = keyWidth/2;
		int height = rearHeight;

		if(!super.options.usesActivityLayout())
		{
			btn = (ImageButton) keypadLayout.findViewById(this.resources.getIdentifier(SecurityHelper.a(""), di.a(""), packageName));
		}
		else
		{
			btn = (ImageButton) this.findViewById(this.resources.getIdentifier(SecurityHelper.a(""), di.a(""), packageName));
		}
		
		if (btn != null) {
			btn.setOnClickListener(new ButtonClickListener(this));
			
			if(super.options.getFirstButtonSize() != null)
			{
				String cl_KeyButton = this.options.getFirstButtonSize();

				// The size option must split into two integers, width then height; anything else
				// throws from parseInt or the array index.
				String[] size = cl_KeyButton.split(SecurityHelper.a(""));

				this.setButtonSize(btn, Integer.parseInt(size[0]), Integer.parseInt(size[1]));
			}
			else
				this.setButtonSize(btn, width, height);
		}

		if(!super.options.usesActivityLayout())
		{
			btn = (ImageButton) keypadLayout.findViewById(this.resources.getIdentifier(di.a(""), SecurityHelper.a(""), packageName));
		}
		else
		{
			btn = (ImageButton) this.findViewById(this.resources.getIdentifier(di.a(""), SecurityHelper.a(""), packageName));
		}
		
		if (btn != null) {
			// A NullPointerException while wiring or sizing this button is swallowed, leaving it
			// partly set up.
			try{
				btn.setOnClickListener(new SecondButtonClickListener(this));
				
				if(super.options.getSecondButtonSize() != null)
				{
					String cl_KeyButton = this.options.getSecondButtonSize();

					String[] size = cl_KeyButton.split(di.a(""));

					this.setButtonSize(btn, Integer.parseInt(size[0]), Integer.parseInt(size[1]));
				}
				else
					this.setButtonSize(btn, width, height);
			}catch(NullPointerException e){}
		}
		
		if(!super.options.usesActivityLayout())
		{
			btn = (ImageButton) keypadLayout.findViewById(this.resources.getIdentifier(SecurityHelper.a(""), di.a(""), packageName));
		}
		else
		{
			btn = (ImageButton) this.findViewById(this.resources.getIdentifier(SecurityHelper.a(""), di.a(""), packageName));
		}
		
		if (btn != null) {
			btn.setOnClickListener(new ThirdButtonClickListener(this));
				
			if(super.options.getThirdButtonSize() != null)
			{
				String cl_KeyButton = this.options.getThirdButtonSize();

				String[] size = cl_KeyButton.split(SecurityHelper.a(""));

				this.setButtonSize(btn, Integer.parseInt(size[0]), Integer.parseInt(size[1]));
			}
			else
				this.setButtonSize(btn, width, height);
		}
	}

	/**
	 * Does nothing when the options keep button sizes, so the option-given sizes only apply
	 * otherwise.
	 */
	private void setButtonSize(ImageButton btn, int width, int height) {
		if (!this.options.isKeepButtonSize()) {
			ViewGroup.LayoutParams buttonParams = btn.getLayoutParams();
			buttonParams.width = width;
			buttonParams.height = height;
			
			btn.setLayoutParams(buttonParams);
		}
	}
		
	/**
	 * Returns quietly after clear() has nulled the buffers; otherwise it redraws and, when
	 * plainClear is set, marks each stored entry removed and sets entryCount to 0.
	 */
	private void refreshKeys(int[] permutedIndices, boolean plainClear) {
		
		// Check permutedIndices is valid
		if (null == permutedIndices) {
			return;
		}
		
		if (null == this.digitStrings || null == this.encryptedBytes) {
			return;
		}
		
		this.renderButtons(permutedIndices);
		
		if (plainClear) {
			for(int i = 0; i < this.entryCount; i++)
			{
				this.digitStrings[i] = null;
				this.encryptedBytes[i] = (byte) -1;
			}
			this.entryCount = 0;
		}
		
		// Listeners are notified even when nothing was cleared, so a redraw always produces a
		// fresh payload.
		this.notifyListeners(0);
	}
	
	/**
	 * Builds a new NFilterTO for each listener, so all encryption below is repeated once per
	 * listener and no object is shared.
	 */
	private void notifyListeners(long keypadType) {

		if (null == this.listeners){
			NFilterLOG.i(SecurityHelper.a(""), di.a(""));
			return;
		}
		
		int listenerSize = this.listeners.size();
		for (int i=0; i<listenerSize; i++) {
			NFilterOnClickListener listener = this.listeners.elementAt(i);
			NFilterTO nFilterTO = new NFilterTO();
			nFilterTO.setFieldName(super.options.getFieldName());
			nFilterTO.setKeyPadType(-2516352365369848050L);
			nFilterTO.setFocus(keypadType);
			
			// A payload is built only with entries and a keypadType of 0; a nonzero type with
			// entries sends just the field name, type and focus.
			if(this.entryCount>0) {
				if( 0 == keypadType)
				{					
					// Only the filled slots are copied, e.g. entryCount 4 copies
					// encryptedBytes[0..3].
					byte[] keydata = new byte[this.entryCount];

					for (int e = 0; e < this.entryCount; e++) {
						keydata[e] = this.encryptedBytes[e];
					}

					byte[] decData = NFilterUtils.getInstance().decrypt(keydata);	// temporary data buffer
					
					String encData = NFilterUtils.getInstance().encryptBase64(decData);
					
					String AES = "";
					try {
						// The session key comes from the random source's seed; it encrypts the
						// decrypted data, is wrapped when sendEncKey is set, and is zeroed
						// afterwards.
						byte[] sessionKey = getSessionKey(this.randomSource.getSessionSeed());
						AES = AesCipher.getInstance().encrypt(sessionKey, decData);
						
						nFilterTO.setAESEncData(AES);
						
						if (this.sendEncKey) {
							KeyWrapper wrap = KeyWrapper.getInstance();
							byte[] publicKey = this.randomSource.getPublicKey();
							byte[] encryptedKey = wrap.wrap(publicKey, sessionKey);
							nFilterTO.setEncAESKeyData(encryptedKey);
						}

						for(int j = 0; j < sessionKey.length; j++)
						{
							sessionKey[j] = 0x00;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// optional
					if (this.sendPlain) {
						nFilterTO.setPlainData(NFilterUtils.base64Encode(keydata));
					}
					
					nFilterTO.setPlainLength(this.entryCount);
					
					if (this.sendPlainNormal) {
						nFilterTO.setPlainNormalData(encData);
					}
					
					nFilterTO.setDeleting(this.deleting);		// Optional
					// Encrypted encData part
					String encrypted = this.randomSource.encryptData(super.options.getEncryptKey());
					if (super.options.isWithoutSeparator()) {
						nFilterTO.setEncData(new StringBuilder().insert(0, this.randomSource.getHeader()).append(encrypted).toString());
						NFilterLOG.i(SecurityHelper.a(""), new StringBuilder().insert(0, di.a("")).append(this.randomSource.getHeader()).toString());
					}
					else {
						nFilterTO.setEncData(new StringBuilder().insert(0, this.randomSource.getHeader()).append(this.separator).append(encrypted).toString());
						NFilterLOG.i(SecurityHelper.a(""), new StringBuilder().insert(0, di.a("")).append(this.randomSource.getHeader()).toString());
						NFilterLOG.i(SecurityHelper.a(""), new StringBuilder().insert(0, di.a("")).append(new String(NFilterUtils.base64Decode(this.separator))).toString());
						NFilterLOG.i(SecurityHelper.a(""), new StringBuilder().insert(0, di.a("")).append(encrypted).toString());
					}
					

					// Decoy data
					String decoy = this.shuffleString(NFilterUtils.getInstance().getSHA256(AES), this.entryCount);

					nFilterTO.setDummyData(decoy);
					
					// The decrypted buffer is zeroed once every field has been set.
					for (int j=0; j<decData.length; j++) {
						decData[j] = 0x00;
					}
				}				
			} else {
				// With no entries the listener still gets a payload, with null plain data, empty
				// strings and length 0.
				nFilterTO.setPlainData(null);
				nFilterTO.setEncData("");
				nFilterTO.setDummyData("");
				nFilterTO.setPlainLength(0);
			}
			
			listener.onNFilterClick(nFilterTO);
		}	
		
	}
	
	/**
	 * Joins both values into one string; parseTagIndex later takes the first part back out.
	 */
	private String buildTag(int physicalKey, int logicalKey) {
		String key = String.valueOf(physicalKey);
		String permutedKey = String.valueOf(logicalKey);
		
		String tag = key + di.a("") + permutedKey;
		return tag;
	}
	
	/**
	 * Linear search for the value in the permutation, returning its position or -1, e.g. 8 in [3,
	 * 8, 0, …] gives 1.
	 */
	private int indexOfValue(Integer tagKey, int[] permutedIndices) {
		
		NFilterLOG.i(SecurityHelper.a(""), di.a(""));
		
		int index;
		int permutedIndexLength = permutedIndices.length;
		for (index=0; index<permutedIndexLength; index++) {
			if (tagKey.intValue() == permutedIndices[index]) {
				break;
			}
		}
		
		if (index == permutedIndexLength) {
			index = -1;
		}
		
		NFilterLOG.i(SecurityHelper.a(""), di.a(""));
		
		return index;
	}
	
	/**
	 * Draws ten bytes and masks each to 0–255. On failure up to five new SecureRandomSource
	 * instances are tried, each replacing randomSource; if all fail the result stays all zeros.
	 */
	private int[] randomPermutation() {
		
		int keyNumber = 10;
		
		int[] permutedIndices = new int[keyNumber];
		
		byte[] rnd = this.randomSource.nextPermutation(keyNumber);
		boolean fail = (null == rnd);
		
		if(!fail)
		{
			int length = rnd.length;
			for (int i=0; i<length; i++) {
				permutedIndices[i] = rnd[i] & 0xff;
			}
		}
		else {
			final int logic = 5;
			
			byte[] temp = null;
			
			for (int j=0; j<logic; j++) {
				this.randomSource = new SecureRandomSource(activity);
				temp = this.randomSource.nextPermutation(keyNumber);
				if (null != temp) {
					break;
				}			
			}
			
			if(null != temp)
			{
				int length = temp.length;
				for (int i=0; i<length; i++) {
					permutedIndices[i] = temp[i] & 0xff;
				}
			}
		}
		
		return permutedIndices;
	}

	/**
	 * Returns the current permutation without advancing it; only on failure does it fall back to
	 * new sources and a fresh permutation.
	 */
	public int[] fetchPermutation() {
		int keyNumber = 10;

		int[] permutedIndices = new int[keyNumber];

		byte[] rnd = this.randomSource.currentPermutation(keyNumber);
		boolean fail = (null == rnd);

		if(!fail)
		{
			int length = rnd.length;
			for (int i=0; i<length; i++) {
				permutedIndices[i] = rnd[i] & 0xff;
			}
		}
		else {
			final int logic = 5;

			byte[] temp = null;

			for (int j=0; j<logic; j++) {
				this.randomSource = new SecureRandomSource(activity);
				temp = this.randomSource.nextPermutation(keyNumber);
				if (null != temp) {
					break;
				}
			}

			if(null != temp)
			{
				int length = temp.length;
				for (int i=0; i<length; i++) {
					permutedIndices[i] = temp[i] & 0xff;
				}
			}
		}

		return permutedIndices;
	}
	
	/**
	 * Takes length characters from source at positions from a permutation of maxLength, so length
	 * must not exceed maxLength, e.g. 4 entries give 4 characters.
	 */
	private String shuffleString(String source, int length) {
		char[] buffer = new char[length];
		
		int[] permutated = NFilterUtils.getInstance().permutation(maxLength);		
		for(int i = 0; i < length; i++) 
		{
			buffer[i] = source.charAt(permutated[i]);
		}
		
		return new String(buffer);
	}
	
	/**
	 * Records one tap: a full buffer is ignored, otherwise a scrambled string and one encrypted
	 * byte are stored at entryCount and listeners are notified.
	 */
	private void onDigitSelected(View view, int[] permutedIndices) {	
		this.deleting = false;
		
		int KeyPadSize = this.maxLength;
		if(KeyPadSize==this.entryCount)
		{
			return;
		}

		// Two random bytes: the first selects a scramble array, the second the slot in it that
		// receives the tapped value.
		byte[] rnd = this.randomSource.randomIndices(1, 10);
		int pb_index = rnd[0] & 0xff;
		int len = rnd[1] & 0xff;
		
		int[] Scramble = this.randomSource.getScramble(pb_index);
		
		NFilterLOG.i(di.a(""), SecurityHelper.a("") + this.shuffled);
		NFilterLOG.i(di.a(""), SecurityHelper.a(""));
		NFilterLOG.i(di.a(""), SecurityHelper.a(""));
		
		// Unshuffled keys store the tag's first part directly; shuffled keys store where that
		// value sits in permutedIndices.
		if(this.shuffled == false) {
			Scramble[len] = Integer.valueOf(this.parseTagIndex(view));
		}
		else {
			Scramble[len] = indexOfValue(Integer.valueOf(this.parseTagIndex(view)), permutedIndices);
		}
				
		String ScramZero = "";
		for(int i = 0; i < Scramble.length; i++)
		{
			ScramZero = ScramZero + Scramble[i] +"";
		}
		
		// S holds one fixed piece per earlier entry, so the encrypted output is read at index
		// entryCount, the byte for this new digit.
		String S = "";
		for(int i = 0; i < this.entryCount; i++)
		{
			S = S + di.a("");
		}
		
		if(this.shuffled == false) {
			// Unshuffled keys encrypt the permuted value of the tapped position, e.g. key 2 with
			// permuted[2]=5 encrypts 5; shuffled keys encrypt the tag's first part as is.
			this.encryptedBytes[this.entryCount] = NFilterUtils.getInstance().nSaferEncryptIntenal((S + permutedIndices[Integer.valueOf(this.parseTagIndex(view))]).getBytes())[this.entryCount];
		}
		else {
			this.encryptedBytes[this.entryCount] = NFilterUtils.getInstance().nSaferEncryptIntenal((S + this.parseTagIndex(view)).getBytes())[this.entryCount];
		}
		
		// The scrambled string is stored and the count advanced before input data is rebuilt, so
		// the new entry is included.
		this.digitStrings[this.entryCount] = ScramZero;
		this.entryCount++;
		
		String enteredText = "";
		for(int i=0; i < this.entryCount; i++) {
			if (!this.digitStrings[i].equals(null)) {
				enteredText = enteredText + this.digitStrings[i];
			} else {
				NFilterLOG.i(SecurityHelper.a(""), di.a(""));
			}
		}
		
		super.options.setInputData(enteredText.getBytes());

		this.notifyListeners(0);
	}	
	
	/**
	 * Concatenates len tokens picked by Math.random; (int)(Math.random() * 9) gives an index from
	 * 0 to 8.
	 */
	private String randomTokenString(int len) {
		String tokens = "";
		
    	for(int i=0; i<len; i++) {
        	int rand = (int)(Math.random() * (this.randomTokens.length - 1));
        	String temp = this.randomTokens[rand];
        	
        	if(tokens.equals(""))  {
			tokens = temp;}
        	else
        	tokens = new StringBuilder().insert(0, tokens).append(temp).toString();
    	}

		return tokens;	
	}
	
	/**
	 * Returns the first part of the trimmed tag; a view without a tag throws here.
	 */
	private String parseTagIndex(View view) {
		return view.getTag().toString().trim().split(SecurityHelper.a(""))[0];
	}
	
	/**
	 * Recycles the bitmap behind a bitmap drawable and detaches its callback; the button must have
	 * a drawable, and the bitmap can't be drawn again.
	 */
	private void recycleButtonDrawable(ImageButton button) {		
		Drawable drawable = button.getDrawable();
		if ( drawable instanceof BitmapDrawable) {
		    Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
		    bitmap.recycle();
		 }
		 drawable.setCallback(null);
	}
}
