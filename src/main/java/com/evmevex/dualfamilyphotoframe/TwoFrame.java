/*
 * Runs a two-photo frame editor. onCreate builds a square canvas, screenWidth on a side, with a
 * frame layout holding two ViewCustom slots and, on top of it, a sticker layer, a text layer and a
 * text overlay. It also builds a scrollable toolbar and the frame, sticker, rotate and text
 * panels, and each toolbar tap that opens a panel hides the others. Gallery and camera results
 * fill whichever slot selectedIndex names, while photo-button results and sticker-list taps become
 * StickerView objects kept in stickerViews, with currentSticker the one in edit mode. Saving
 * clears edit mode, snapshots the canvas with captureView and hands the bitmap to SaveImageTask,
 * which writes a JPEG off the UI thread and leaves its path in ShareData.path. Listeners wired in
 * onCreate use fields such as the rotate buttons and stickerViews that are assigned later in that
 * method, which holds because they only run after onCreate returns.
 */
package com.evmevex.dualfamilyphotoframe;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import sticker.StickerView;

/**
 * Activity whose fields hold the canvas layers, panels and toolbar buttons built in onCreate;
 * screenWidth, screenHeight, currentSticker and selectedIndex are static, so every instance of
 * this activity shares them and the latest onCreate or selection overwrites them.
 */
public class TwoFrame extends Activity {

   private LinearLayout topLayout;
	String text;
  	Dialog saveDialog;
   /**
    * Raw display size in pixels, set once in onCreate; every later size, offset and scaling cap is
    * derived from these two values.
    */
   static int screenWidth, screenHeight;
   private RelativeLayout rootLayout;
   private LinearLayout toolbarLayout;
   private FrameLayout layoutView;
   private Button photoButton, saveToolButton;
   private Button textButton;
   private Button stickerButton;
   private Button rotateLeft90Button, rotateLeftButton, rotateRightButton, rotateRight90Button, editButton, frameButton, cameraButton, galleryButton;
   private TextOverlayView photoOverlay;	
  /**
   * The sticker in edit mode, or null before the first sticker is added; selectSticker and each
   * sticker's onSelect callback switch edit mode off on the old one before replacing it.
   */
  public static StickerView currentSticker=null;

  LinearLayout saveProgressLayout;
  LinearLayout saveDoneLayout;
  Animation leftAnim;
  Button saveButton;
  Animation rightAnim;
  Typeface typeface;
  ImageView saveFrameView;
  LinearLayout textPanel;
  EditText textEdit;
  ImageView textColorView;
  ArrayList<Typeface> fonts;
  FontListAdapter fontAdapter;
  ImageView textOkView;
  HorizontalListView textFontList;
  HorizontalListView frameList;
  HorizontalListView stickerList;
  private String imagePath; 
  HorizontalScrollView toolsScroll; 
  private InterstitialAd interstitialAd;
  ImageView frameImage;
  File cameraFile;
  /**
   * The two photo slots from the dualframe layout, at indices 0 and 1 in the order onCreate adds
   * them; result handlers and rotate buttons act only on the entry whose index equals
   * selectedIndex.
   */
  private ArrayList<ViewCustom> viewCustoms = new ArrayList<ViewCustom>();
	/**
	 * Index of the slot that gallery, camera and rotate actions target; the loops compare it
	 * against 0 and 1, so any other value makes those actions change nothing.
	 */
	public static int selectedIndex ;
	/**
	 * Color for new text; starts white and is replaced by the int passed to the ok callback of the
	 * color dialog, then handed to addText when text is confirmed.
	 */
	int textColor = Color.WHITE;
	private FrameLayout stickerLayer;
    private FrameLayout textLayer;
    /**
     * Stickers currently on stickerLayer, in the order they were added; the list is created at the
     * end of onCreate, so addSticker must not run before then.
     */
    private ArrayList<View> stickerViews;
		/**
		 * Frame picker with 35 cells, cell i showing asset Frame/familyfrm{i}.png; a new view is
		 * inflated on every call rather than reusing the recycled one, and the image view's id is
		 * set to the position.
		 */
		private BaseAdapter frameAdapter = new BaseAdapter() {
		
		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.viewitem_square, null);
			ImageView iv =(ImageView)view.findViewById(R.id.imageFrame);
			// loadBitmap returns null for an asset that cannot be opened, which leaves the cell's
			// image empty rather than failing.
			iv.setImageBitmap(loadBitmap(TwoFrame.this,"Frame/familyfrm"+i+".png"));

			iv.setId(i);
			return view;
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public int getCount() {
			// Cells 0 to 34, the same positions the frameList click handler turns into asset
			// names, so a cell and its tap load the same file.
			return 35;
		}
	};
		/**
		 * Sticker picker with 50 cells built the same way as the frame picker, from
		 * Sticker/familysticker0.png through familysticker49.png.
		 */
		private BaseAdapter stickerAdapter = new BaseAdapter() {
		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.viewitem_square, null);
			ImageView iv =(ImageView)view.findViewById(R.id.imageFrame);
			iv.setImageBitmap(loadBitmap(TwoFrame.this,"Sticker/familysticker"+i+".png"));
			iv.setId(i);
			return view;
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public int getCount() {
			return	 50;
		}
	};
	/**
	 * Decodes an asset into a bitmap, returning null when the asset cannot be opened; decodeStream
	 * also returns null for data it cannot decode. try-with-resources closes the stream on both
	 * paths.
	 */
	public static Bitmap loadBitmap(Context context, String picName){
		Bitmap b = null;
		try (InputStream in = context.getAssets().open(picName)) {
			b = BitmapFactory.decodeStream(in);
		} catch (IOException e) {

		}
		return b;
	}

	/**
	 * Renders a view into a new ARGB_8888 bitmap of its current size: the background is painted
	 * first, or plain white when there is none, then the view and its children draw over it.
	 * createBitmap rejects a zero width or height, so the view must already be laid out.
	 */
	public static Bitmap captureView(View view) {
		
	    Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(returnedBitmap);
	    Drawable bgDrawable =view.getBackground();
	    if (bgDrawable!=null) 
	        bgDrawable.draw(canvas);
	    else 
	        canvas.drawColor(Color.WHITE);
	    view.draw(canvas);
	    return returnedBitmap;
	}
	/**
	 * Moves edit mode to the given sticker: the previous one, if any, leaves edit mode before the
	 * new one enters it, so at most one sticker is in edit mode.
	 */
	private void selectSticker(StickerView sticker) {
        final StickerView oldStickerView = currentSticker;
        if (oldStickerView != null) {
            oldStickerView.setInEdit(false);
        }
        currentSticker = sticker;
        sticker.setInEdit(true);
    }

	/**
	 * Fills the font list, finds the text panel's views and wires their listeners; the typeface
	 * stays the default until a font cell is tapped.
	 */
	private void initTextPanel(){

        // fonts
        loadFonts();
        typeface=Typeface.DEFAULT;
        // create layout
        textPanel = (LinearLayout) findViewById(R.id.linText);
        textEdit = (EditText) findViewById(R.id.t_edtText);
        textColorView = (ImageView) findViewById(R.id.t_color);
        textOkView = (ImageView) findViewById(R.id.t_ok);
        textFontList = (HorizontalListView) findViewById(R.id.t_font);

        // fonts adapter 
        fontAdapter = new FontListAdapter(this, fonts, "AABBCC");
        textFontList.setAdapter(fontAdapter);
        // event
        textFontList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	// Keeps the chosen typeface for the next addText call and previews it in the edit
            	// box at once.
            	typeface=fonts.get(position);
            	textEdit.setTypeface(fonts.get(position));
            }
        });
        textOkView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            	// Empty input adds nothing to the overlay, but the panel still closes through
            	// hideAllPanels.
            	text=textEdit.getText().toString();
            	if (!TextUtils.isEmpty(text)) {
                    photoOverlay.addText(text, typeface, textColor);
                }
                hideAllPanels();
            }
        });
        // Opens a dialog through the builder below, starting from initialTextColor; only the ok
        // callback changes anything, storing its int argument as textColor and tinting the edit
        // box, while the other callbacks are empty.
        textColorView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                h1.b_2 colorDialogBuilder = h1.b_2.a(TwoFrame.this);
                colorDialogBuilder.a("Choose color");
                colorDialogBuilder.b(initialTextColor);
                colorDialogBuilder.a(g1.c_2.c_3.FLOWER);
                colorDialogBuilder.a(12);
                colorDialogBuilder.a(new g1.e_2() {
							@Override
							public void a(int i) {
							    
							}
						});
                colorDialogBuilder.a("ok", new h1.a_2() {
							@Override
							public void a(DialogInterface dialogInterface, int i, Integer[] allColors) {
								textColor = i;
                                textEdit.setTextColor(textColor);
							}
                        });
                colorDialogBuilder.a("cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {

							}
                        });
                colorDialogBuilder.a().show();
            }
        });

    }

    /**
     * Wraps a bitmap in a new StickerView, places it full size on stickerLayer, records it in
     * stickerViews and selects it. The listener captures this sticker and this bitmap, so remove
     * drops exactly this view and duplicate adds another sticker sharing the same bitmap object.
     */
    private void addSticker(final Bitmap bitmap) {
        final StickerView sticker = new StickerView(this);
        sticker.setBitmap(bitmap);
        sticker.setOperationListener(new StickerView.OperationListener() {

            @Override
            public void onRemove() {
                // Removed from both the list and the layer so the two stay in step.
                stickerViews.remove(sticker);
                stickerLayer.removeView(sticker);
            }

            @Override
            public void onSelect(StickerView sticker) {
              // Same hand-over as selectSticker: the current sticker leaves edit mode and the
              // tapped one takes its place.
              currentSticker.setInEdit(false);
                currentSticker = sticker;
                currentSticker.setInEdit(true);
            }

            @Override
            public void onDuplicate(StickerView sticker) {
                addSticker(bitmap);
            }
        });
        // Added after earlier stickers, so the newest one draws on top of them.
        stickerLayer.addView(sticker, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stickerViews.add(sticker);
        selectSticker(sticker);
        
    }

   /**
    * Hides everything the toolbar can open: frame list, sticker list, the four rotate buttons and
    * the text panel.
    */
   private void hideAllPanels(){
        frameList.setVisibility(View.GONE);
        stickerList.setVisibility(View.GONE);
        rotateLeft90Button.setVisibility(View.GONE);
        rotateLeftButton.setVisibility(View.GONE);
        rotateRightButton.setVisibility(View.GONE);
        rotateRight90Button.setVisibility(View.GONE);
        textPanel.setVisibility(View.GONE);
    }

   /**
    * Builds the list in a fixed order of 23 entries; a position in the font list is a direct index
    * into it, so the order here decides which font each cell applies.
    */
   private void loadFonts(){
        fonts = new ArrayList<Typeface>();
        fonts.add(TypefaceProvider.loadFont1(getApplicationContext()));
        fonts.add(TypefaceProvider.loadFont2(getApplicationContext()));
        fonts.add(TypefaceProvider.loadFont3(getApplicationContext()));
        fonts.add(TypefaceProvider.loadFont4(getApplicationContext()));
        fonts.add(TypefaceProvider.loadFont5(getApplicationContext()));
        fonts.add(TypefaceProvider.loadFont6(getApplicationContext()));
        fonts.add(TypefaceProvider.loadFont7(getApplicationContext()));
        fonts.add(TypefaceProvider.loadFont8(getApplicationContext()));
        fonts.add(TypefaceProvider.loadFont9(getApplicationContext()));
        fonts.add(TypefaceProvider.loadFont10(getApplicationContext()));
        fonts.add(TypefaceProvider.loadFont11(getApplicationContext()));
        fonts.add(TypefaceProvider.loadFont12(getApplicationContext()));
        fonts.add(TypefaceProvider.loadFont13(getApplicationContext()));
        fonts.add(TypefaceProvider.loadFont14(getApplicationContext()));
        fonts.add(TypefaceProvider.loadFont15(getApplicationContext()));
        fonts.add(TypefaceProvider.loadFont16(getApplicationContext()));
        fonts.add(TypefaceProvider.loadFont17(getApplicationContext()));
        fonts.add(TypefaceProvider.loadFont18(getApplicationContext()));
        fonts.add(TypefaceProvider.loadFont19(getApplicationContext()));
        fonts.add(TypefaceProvider.loadFont20(getApplicationContext()));
        fonts.add(TypefaceProvider.loadFont21(getApplicationContext()));
        fonts.add(TypefaceProvider.loadFont22(getApplicationContext()));
        fonts.add(TypefaceProvider.loadFont23(getApplicationContext()));
    }

  /**
   * Built once in onCreate and reused by every save; it cannot be cancelled, so it stays up until
   * SaveImageTask's onPostExecute closes it on failure or the save button dismisses it.
   */
  private void setupSaveDialog(){
        saveDialog = new Dialog(TwoFrame.this, R.style.Theme_Dialog);
        saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        saveDialog.setCancelable(false);
        saveDialog.setContentView(R.layout.save_process_dialog);
        saveProgressLayout = (LinearLayout) saveDialog.findViewById(R.id.lin1);
        saveDoneLayout = (LinearLayout) saveDialog.findViewById(R.id.lin2);
        saveButton = (Button) saveDialog.findViewById(R.id.btnSave);
        saveButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Either branch ends in Share_Activity: a loaded ad opens it from
                // onInterstitialDismissed, otherwise it is started here directly.
                saveDialog.dismiss();
                if(interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }else{
                    startActivity(new Intent(TwoFrame.this, Share_Activity.class));
                }
            }});
    }
    /**
     * Shows the progress view from the constructor, so the task must be built on the UI thread;
     * onPostExecute switches to the done view, or closes the dialog when the write failed.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void>{
        Bitmap bitmap;
        public SaveImageTask(Bitmap bitmap){
            this.bitmap=bitmap;
            saveProgressLayout.setVisibility(View.VISIBLE);
            saveDoneLayout.setVisibility(View.GONE);
            saveDialog.show();
        }

        /**
         * Runs on a worker thread; saveBitmap reports success or failure only through
         * ShareData.path, which onPostExecute reads back on the UI thread.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            // save bitmap
            saveBitmap(bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (ShareData.path == null) {
                saveDialog.dismiss();
                Toast.makeText(TwoFrame.this, "Picture wasn't saved!", Toast.LENGTH_SHORT).show();
                return;
            }
            saveDoneLayout.setVisibility(View.VISIBLE);
            saveProgressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a file named fileName in a MyCustomApp folder under the app's external pictures
     * directory, creating the folder first; a failed mkdirs is only logged and the File is still
     * returned.
     */
    public java.io.File getOutputFile(String fileName) {
        java.io.File mediaStorageDir = new java.io.File(getExternalFilesDir(Environment
                .DIRECTORY_PICTURES), "MyCustomApp");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCustomApp", "failed to create directory");
            }
        }
        return new java.io.File(mediaStorageDir.getPath() + java.io.File.separator + fileName);
    }
   /**
    * Looks up the DATA column for a content URI and falls back to the URI's own path when the
    * resolver returns no cursor; the result may be null, which callers treat as no image.
    */
   public String getPathFromUri(Uri uri){
        String path = null;
        String[] projection = { MediaStore.Files.FileColumns.DATA };
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if(cursor == null){
            path = uri.getPath();
        }
        else{
            // A provider without a data column, or an empty cursor, gives no path.
            int column_index = cursor.getColumnIndex(projection[0]);
            if (cursor.moveToFirst() && column_index >= 0) path = cursor.getString(column_index);
            cursor.close();
        }
        return path;
    }
    /**
     * Request code 1 routes the picked image into the selected photo slot in onActivityResult.
     */
    public void openGallery(){
        Intent pictureActionIntent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(
                Intent.createChooser(pictureActionIntent, "Select Picture"), 1);
    }
    
	  /**
	   * Writes the bitmap as JPEG at quality 100 into a folder named after the app in external
	   * storage, naming the file from the current time to the second, then asks the media scanner
	   * to index it.
	   */
	  public void saveBitmap(Bitmap bitmap){
          File file = Environment.getExternalStorageDirectory();
          File dir = new File(file.getAbsolutePath() + "/" + getString(R.string.app_name));
          // mkdirs also returns false when the folder already exists; the result is not checked,
          // and a folder that cannot be made shows up as an exception from the write below.
          dir.mkdirs();

          // Two saves within the same second get the same name, and FileOutputStream overwrites
          // the earlier file.
          String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
          fileName = fileName + ".jpeg";
          File outFile = new File(dir, fileName);
          outFile.renameTo(new File(dir, fileName));
          String path = "file://" + file.getAbsolutePath() + "/" + getString(R.string.app_name) + "/" + fileName;
          // The share path is set before writing and cleared when the write fails.
          ShareData.path = file.getAbsolutePath() + "/" + getString(R.string.app_name) + "/" + fileName;
          // try-with-resources closes the stream; any exception from opening, compressing or
          // flushing lands in the catch, which clears ShareData.path.
          try (OutputStream outStream = new FileOutputStream(outFile)) {
              bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
              outStream.flush();
              sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
          }catch (Exception e){
              e.printStackTrace();
              ShareData.path = null;
          }
      }

	
	
    /**
     * Dispatches on request code: 1 puts a gallery pick into the selected slot, 2 puts the camera
     * photo there, and 3 turns a picked image into a sticker. Result codes 0x7d0 and 0xfa0 with
     * request 0x7d0 finish the activity first, 0xfa0 also being set as this activity's result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==0x7d0 && requestCode==0x7d0)finish();
        if(resultCode==0xfa0 && requestCode==0x7d0){
            setResult(0xfa0);
            finish();
        }
    // Any result other than RESULT_OK, such as a cancelled pick, stops here before data is read.
    if (resultCode != RESULT_OK) {
            return;
        }
        
        if(requestCode == 1)
        {
        	 imagePath = getPathFromUri(data.getData());
             if(imagePath!=null){
                 final Bitmap uploadImage = BitmapFactory.decodeFile(imagePath);
                 // An unreadable or undecodable file changes nothing.
                 if (uploadImage == null) return;
                 // Images wider than the screen are scaled to screenWidth keeping the aspect
                 // ratio: 4000 by 3000 gives ratio 1.333 and, with screenWidth 1080, a 1080 by 810
                 // bitmap; narrower images are used unscaled.
                 float ratio = (float)uploadImage.getWidth()/(float)uploadImage.getHeight();
                 final Bitmap uploadImageScaled;
                 if(uploadImage.getWidth() > screenWidth){
                     uploadImageScaled = Bitmap.createScaledBitmap(uploadImage, screenWidth, (int)((float)screenWidth/ratio), false);
                 }else uploadImageScaled = uploadImage;
                 // Only the slot whose index equals selectedIndex receives the bitmap.
                 for(int i = 0; i< viewCustoms.size(); ++ i){
                     if (selectedIndex == i) {
                         viewCustoms.get(i).setBitmap(uploadImageScaled);
                     }
                 }
             }
        }
        

        else if(requestCode == 2){
        	// cameraFile is the file onLaunchCamera passed as EXTRA_OUTPUT, so it must have been
        	// set in this instance; decodeFile gives null if nothing was written there.
        	if (resultCode == RESULT_OK) {
        	    // by this point we have the camera photo on disk
        	    Bitmap takenImage = BitmapFactory.decodeFile(cameraFile.getAbsolutePath());
        	    for(int i = 0; i< viewCustoms.size(); ++ i){
                    if (selectedIndex == i) {
                        viewCustoms.get(i).setBitmap(takenImage);
                    }
                }	
        	} else { // Result was a failure
        	    Toast.makeText(this, "Picture wasn't taken!", Toast.LENGTH_SHORT).show();
        	}
        }
        
        else if(requestCode == 3)
        {
        	 imagePath = getPathFromUri(data.getData());
             if(imagePath!=null){
                 final Bitmap uploadImage = BitmapFactory.decodeFile(imagePath);
                 // An unreadable or undecodable file changes nothing.
                 if (uploadImage == null) return;
                 float ratio = (float)uploadImage.getWidth()/(float)uploadImage.getHeight();
                 final Bitmap uploadImageScaled;
                 if(uploadImage.getWidth() > screenWidth){
                     uploadImageScaled = Bitmap.createScaledBitmap(uploadImage, screenWidth, (int)((float)screenWidth/ratio), false);
                 }else uploadImageScaled = uploadImage;
                 // Stickers use the same width cap as slot photos before being placed on the
                 // sticker layer.
                 addSticker(uploadImageScaled);
             }
        }
    }

    /**
     * Builds the whole editor. The title feature and fullscreen flags are set before
     * setContentView because requestWindowFeature must come before content is added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) { 
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_frame);
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        rootLayout.setBackgroundColor(Color.parseColor("#dfdfdf"));
        // 1 to 36 picks the starting frame in the switch below; 0, the default when the extra is
        // absent, and any other value keep familyfrm0.
        int frames=getIntent().getIntExtra("number_frame", 0);
        Display display =  getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
      topLayout = new LinearLayout(this);
		ActionBar.LayoutParams pr = new ActionBar.LayoutParams(screenWidth, screenWidth);
		topLayout.setX(0);
		topLayout.setY(screenHeight / 5);
		topLayout.setLayoutParams(pr);
		topLayout.setBackgroundColor(Color.parseColor("#dfdfdf"));

		toolbarLayout = new LinearLayout(this);
        ActionBar.LayoutParams toolbarParams = new ActionBar.LayoutParams(screenWidth, screenWidth);
        toolbarLayout.setX(0);
        toolbarLayout.setY(0);
        toolbarLayout.setLayoutParams(toolbarParams);
        toolbarLayout.setBackgroundColor(Color.parseColor("#98cfaf"));
  
        layoutView = (FrameLayout)findViewById(R.id.layout_view);
        saveFrameView = (ImageView) findViewById(R.id.saveframe);
        setupSaveDialog();
        leftAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left);
        rightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right);
        // The canvas starts one eleventh of the screen height down, 174 pixels on a 1920-pixel
        // screen after integer division.
        layoutView.setY(screenHeight / 11);
        // Runs before the toolbar is built so textEdit, textPanel and the font list exist when the
        // text button's listener is attached.
        initTextPanel();
        // screenWidth*4/4 is screenWidth, so the canvas and every layer are square, screenWidth on
        // a side.
        layoutView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth*4/4));
        stickerLayer = new FrameLayout(this);
        stickerLayer.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth*4/4));
        textLayer = new FrameLayout(this);
        textLayer.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth*4/4));
        photoOverlay =new TextOverlayView(this);
        photoOverlay.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth*4/4));
        // Layout holding the frame image and the two photo slots; inflated without a parent and
        // added to layoutView further down.
        View v=LayoutInflater.from(this).inflate(R.layout.dualframe, null,false);
        frameImage = (ImageView) v.findViewById(R.id.bg_frame);
        frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm0.png"));
        // Intent value N selects asset familyfrm(N-1), so 5 selects familyfrm4.
        switch(frames){
        case 1:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm0.png"));
        	break;}
        case 2:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm1.png"));
        	break;}
        case 3:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm2.png"));
        	break;}
        case 4:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm3.png"));
        	break;}
        case 5:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm4.png"));
        	break;}
        case 6:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm5.png"));  
        break;}
        case 7:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm6.png"));
        	break;}
        case 8:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm7.png"));
        	break;}
        case 9:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm8.png"));
        	break;}
        case 10:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm9.png"));
        	break;}
        case 11:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm10.png"));
        	break;}
        case 12:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm11.png"));	
        break;}
        case 13:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm12.png"));
        	break;}
        case 14:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm13.png")); 
        	break;}
        case 15:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm14.png"));
        	break;}
        case 16:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm15.png"));
        	break;}
        case 17:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm16.png"));
        	break;}
        case 18:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm17.png"));	
        break;}
        case 19:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm18.png"));
        	break;}
        case 20:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm19.png")); 
        	break;}
        case 21:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm20.png"));
        	break;}
        case 22:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm21.png")); 
        	break;}
        case 23:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm22.png"));	
        break;}
        case 24:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm23.png"));
        	break;}
        case 25:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm24.png")); 
        	break;}
        case 26:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm25.png"));
        	break;}
        case 27:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm26.png"));
        	break;}
        case 28:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm27.png"));	
        break;}
        case 29:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm28.png"));
        	break;}
        case 30:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm29.png")); 
        	break;}
        case 31:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm30.png"));
        	break;}
        case 32:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm31.png"));
        	break;}
        case 33:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm32.png"));	
        break;}
        case 34:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm33.png"));
        	break;}
        case 35:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm34.png")); 
        	break;}
        case 36:{
        	frameImage.setImageBitmap(loadBitmap(this,"Frame/familyfrm35.png"));
        	break;}
        }	
        // facebook interstitial ads
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interestial));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                startActivity(new Intent(TwoFrame.this, Share_Activity.class));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        interstitialAd.loadAd();

        // Child order sets drawing order: frame and slots at the bottom, then stickers, the text
        // layer and the text overlay on top, and captureView records them all in that order.
        layoutView.addView(v);
        layoutView.addView(stickerLayer);
        layoutView.addView(textLayer);
        layoutView.addView(photoOverlay);
        // Slot indices 0 and 1 come from this order, and init receives the same index.
        viewCustoms.add((ViewCustom)v.findViewById(R.id.bk1));
        viewCustoms.add((ViewCustom)v.findViewById(R.id.bk2));
        viewCustoms.get(0).init(this, 0);
        viewCustoms.get(1).init(this, 1);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Screen height in dp, so screenHeight/screenHeightDp is the pixel density and times 75
        // turns 75dp into pixels.
        float screenHeightDp = (float) (metrics.heightPixels) / metrics.density;
        frameList = (HorizontalListView) findViewById(R.id.listview);
        frameList.setAdapter(frameAdapter);
        frameList.setBackgroundColor(Color.parseColor("#dfdfdf"));
        // With both heights 1920 and density 3, screenHeightDp is 640 and 75dp is 225 pixels, so
        // the list sits at 1920 - 147 - 225 = 1548, above the toolbar row of height
        // screenHeight/13.
        frameList.setY(screenHeight - screenHeight/13 - (float)screenHeight/screenHeightDp*75.0f);
        frameList.setVisibility(View.GONE);
        frameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		@Override
    		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    			// Tap position i loads the same asset as the adapter cell and replaces the frame
    			// image; slots and stickers keep their content.
    			frameImage.setImageBitmap(loadBitmap(TwoFrame.this,"Frame/familyfrm"+i+".png"));
    		}
    	});
        stickerList = (HorizontalListView) findViewById(R.id.stickerview);
        stickerList.setAdapter(stickerAdapter);
        stickerList.setBackgroundColor(Color.parseColor("#dfdfdf"));
        stickerList.setY(screenHeight - screenHeight/13 - (float)screenHeight/screenHeightDp*75.0f);
        stickerList.setVisibility(View.GONE);
        stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		@Override
    		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    			// Each tap adds a new sticker, so tapping the same cell twice places two.
    			addSticker(loadBitmap(TwoFrame.this,"Sticker/familysticker"+i+".png"));
    		}
    	});
        // Rotate button size keeps a 400:218 ratio at one thirteenth of the screen height: height
        // 1920 gives 147, and width 147 * 400 / 218 = 269, with integer division at each step.
        final ActionBar.LayoutParams btnparams = new ActionBar.LayoutParams(screenHeight/13*400/218, screenHeight/13);
        toolsScroll = new HorizontalScrollView(this);
        toolsScroll.setBackgroundColor(Color.parseColor("#dfdfdf"));
        // The toolbar starts one twelfth of the height above the bottom edge, 1920 - 160 = 1760 on
        // a 1920-pixel screen.
        toolsScroll.setY(screenHeight - screenHeight/12);
        toolsScroll.setHorizontalScrollBarEnabled(false);
        LinearLayout lcBtn = new LinearLayout(this);
        lcBtn.setOrientation(LinearLayout.HORIZONTAL);
        lcBtn.setPadding(0,5,0,5);
        lcBtn.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        ActionBar.LayoutParams lpBtn = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        lcBtn.setLayoutParams(lpBtn);
        photoButton = new Button(this);
        // Eight tool buttons each screenWidth/6 wide come to 1440 pixels on a 1080-pixel screen,
        // more than the width, so the row sits in a HorizontalScrollView.
        photoButton.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/6,screenHeight/13));
        photoButton.setBackgroundResource(R.drawable.photo);
        // Request code 3 makes the picked image a sticker rather than filling a slot.
        photoButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent pictureActionIntent = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(
                        Intent.createChooser(pictureActionIntent, "Select Picture"), 3);
            }});
        textButton = new Button(this);
        textButton.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/6,screenHeight/13));
        textButton.setBackgroundResource(R.drawable.text);
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
         	   // Clears earlier input on each tap, whether the panel opens or closes.
         	   textEdit.setText("");
                // Hiding slides out with rightAnim; showing slides in with leftAnim and hides
                // every other panel, the same rule the sticker, edit and frame buttons keep, so at
                // most one panel is open.
                if(textPanel.getVisibility()== View.VISIBLE){
                    textPanel.setVisibility(View.GONE);
                    textPanel.startAnimation(rightAnim);
                }else{
                    textPanel.startAnimation(leftAnim);
                    textPanel.setVisibility(View.VISIBLE);
                    stickerList.setVisibility(View.GONE);
                    frameList.setVisibility(View.GONE);
                    rotateLeft90Button.setVisibility(View.GONE);
                    rotateLeftButton.setVisibility(View.GONE);
                    rotateRightButton.setVisibility(View.GONE);
                    rotateRight90Button.setVisibility(View.GONE);
                }
            }
        });
        stickerButton = new Button(this);
        stickerButton.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/6,screenHeight/13));
        stickerButton.setBackgroundResource(R.drawable.sticker);
        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stickerList.getVisibility() == View.VISIBLE) {
                    stickerList.setVisibility(View.GONE);
                }else{
                	stickerList.setVisibility(View.VISIBLE);
                    frameList.setVisibility(View.GONE);
                    rotateLeft90Button.setVisibility(View.GONE);
                    rotateLeftButton.setVisibility(View.GONE);
                    rotateRightButton.setVisibility(View.GONE);
                    rotateRight90Button.setVisibility(View.GONE);
                    textPanel.setVisibility(View.GONE);
                }
            }
        });
        editButton = new Button(this);
        editButton.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/6,screenHeight/13));
        editButton.setBackgroundResource(R.drawable.edit);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The four rotate buttons toggle together, tested through rotateLeft90Button
                // alone.
                if (rotateLeft90Button.getVisibility() == View.VISIBLE) {
                	rotateLeft90Button.setVisibility(View.GONE);
                	rotateLeftButton.setVisibility(View.GONE);
                    rotateRightButton.setVisibility(View.GONE);
                    rotateRight90Button.setVisibility(View.GONE);
                } else {
                    frameList.setVisibility(View.GONE);
                    stickerList.setVisibility(View.GONE);
                	rotateLeft90Button.setVisibility(View.VISIBLE);
                	rotateLeftButton.setVisibility(View.VISIBLE);
                    rotateRightButton.setVisibility(View.VISIBLE);
                    rotateRight90Button.setVisibility(View.VISIBLE);
                    textPanel.setVisibility(View.GONE);
                }
            }
        });
        frameButton = new Button(this);
        frameButton.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/6,screenHeight/13));
        frameButton.setBackgroundResource(R.drawable.frame);
        frameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (frameList.getVisibility() == View.VISIBLE) {
                    frameList.setVisibility(View.GONE);
                } else {
                    frameList.setVisibility(View.VISIBLE);
                    stickerList.setVisibility(View.GONE);
                    rotateLeft90Button.setVisibility(View.GONE);
                    rotateLeftButton.setVisibility(View.GONE);
                    rotateRightButton.setVisibility(View.GONE);
                    rotateRight90Button.setVisibility(View.GONE);
                    textPanel.setVisibility(View.GONE);
                }
            }
        });
        galleryButton = new Button(this);
        galleryButton.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/6,screenHeight/13));
        galleryButton.setBackgroundResource(R.drawable.gallery);
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	openGallery();
            }
        });
        cameraButton = new Button(this);
        cameraButton.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/6,screenHeight/13));
        cameraButton.setBackgroundResource(R.drawable.camera);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLaunchCamera(view);
            }
        });
        // Edit mode is switched off before the capture so the snapshot shows the sticker outside
        // edit mode; this view and the toolbar save button do the same steps, and captureView runs
        // on the UI thread before the task starts.
        saveFrameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(currentSticker!=null){
                    currentSticker.setInEdit(false);}
          new SaveImageTask(captureView(layoutView)).execute();
            }
        });
        saveToolButton = new Button(this);
        saveToolButton.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/6,screenHeight/13));
        saveToolButton.setBackgroundResource(R.drawable.save);
        saveToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(currentSticker!=null){
                    currentSticker.setInEdit(false);}
                new SaveImageTask(captureView(layoutView)).execute();
            }
        });
        rotateLeft90Button = new Button(this);
        // Each rotate button is centred in its quarter of the width: with screenWidth 1080 a
        // quarter is 270 and the button is 269 wide, so the offset is (270 - 269) / 2 = 0 and the
        // x positions are 0, 270, 540 and 810.
        rotateLeft90Button.setX(screenWidth*0/4+(screenWidth*1/4-screenHeight/13*400/218)/2);
        // Same y as the frame and sticker lists, so all these panels share one strip above the
        // toolbar.
        rotateLeft90Button.setY(screenHeight - screenHeight/13 - (float)screenHeight/screenHeightDp*75.0f);
        rotateLeft90Button.setLayoutParams(btnparams);
        rotateLeft90Button.setBackgroundResource(R.drawable.left_90);
        rotateLeft90Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only on the selected slot with turn(-1); rotateRight90Button calls turn(1),
                // and the two middle buttons call nudge(-1) and nudge(1).
                for(int i = 0; i< viewCustoms.size(); ++ i) {
                    if (selectedIndex == i) {
                        viewCustoms.get(i).turn(-1);}
                }
            }
        });
        rotateLeftButton = new Button(this);
        rotateLeftButton.setX(screenWidth*1/4+(screenWidth*1/4-screenHeight/13*400/218)/2);
        rotateLeftButton.setY(screenHeight - screenHeight/13 - (float)screenHeight/screenHeightDp*75.0f);
        rotateLeftButton.setLayoutParams(btnparams);
        rotateLeftButton.setBackgroundResource(R.drawable.left);
        rotateLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for(int i = 0; i< viewCustoms.size(); ++ i) {
                    if (selectedIndex == i) {
                        viewCustoms.get(i).nudge(-1);}
                }
            }
        });

        rotateRightButton = new Button(this);
        rotateRightButton.setX(screenWidth*2/4+(screenWidth*1/4-screenHeight/13*400/218)/2);
        rotateRightButton.setY(screenHeight - screenHeight/13 - (float)screenHeight/screenHeightDp*75.0f);
        rotateRightButton.setLayoutParams(btnparams);
        rotateRightButton.setBackgroundResource(R.drawable.right);
        rotateRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for(int i = 0; i< viewCustoms.size(); ++ i) {
                    if (selectedIndex == i) {
                        viewCustoms.get(i).nudge(1);}
                }
            }
        });

        rotateRight90Button = new Button(this);
        rotateRight90Button.setX(screenWidth*3/4+(screenWidth*1/4-screenHeight/13*400/218)/2);
        rotateRight90Button.setY(screenHeight - screenHeight/13 - (float)screenHeight/screenHeightDp*75.0f);
        rotateRight90Button.setLayoutParams(btnparams);
        rotateRight90Button.setBackgroundResource(R.drawable.right_90);
        rotateRight90Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for(int i = 0; i< viewCustoms.size(); ++ i) {
                    if (selectedIndex == i) {
                        viewCustoms.get(i).turn(1);}
                }
            }
        });

        // The rotate buttons start hidden and go straight into rootLayout rather than the toolbar
        // row, so editButton shows them over the canvas area.
        rotateLeft90Button.setVisibility(View.GONE);
        rotateLeftButton.setVisibility(View.GONE);
        rotateRightButton.setVisibility(View.GONE);
        rotateRight90Button.setVisibility(View.GONE);
        rootLayout.addView(rotateLeft90Button);
        rootLayout.addView(rotateLeftButton);
        rootLayout.addView(rotateRightButton);
        rootLayout.addView(rotateRight90Button);
        rootLayout.addView(toolsScroll);
        toolsScroll.addView(lcBtn);
        // Toolbar order from left: gallery, camera, frame, edit, sticker, photo, text, save.
        lcBtn.addView(galleryButton);
        lcBtn.addView(cameraButton);
        lcBtn.addView(frameButton);
        lcBtn.addView(editButton);
        lcBtn.addView(stickerButton);
        lcBtn.addView(photoButton);
        lcBtn.addView(textButton);	
        lcBtn.addView(saveToolButton);
        // Created last; addSticker is only reached from clicks and activity results, which come
        // after onCreate returns.
        stickerViews = new ArrayList<>();

    }
    @Override
    protected void onDestroy(){
    	super.onDestroy();
    	System.gc();
    }
    /**
     * Asks a camera app to write its photo to cameraFile through a FileProvider content URI, with
     * request code 2; getUriForFile throws if the authority matches no provider declared by the
     * app. The fixed photoFileName means each capture overwrites the previous one.
     */
    public void onLaunchCamera(View view) {
        // create Intent to take a picture and return control to the calling application
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Create a File reference for future access

        cameraFile = getOutputFile(photoFileName);
        // wrap File object into a content provider

        Uri fileProvider = FileProvider.getUriForFile(this, "com.evmevex.dualfamilyphotoframe.provider", cameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileProvider);

        // only start the capture when some app can handle the intent
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Start the image capture intent to take photo
            startActivityForResult(intent, 2);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
 /**
  * Fixed name for camera captures inside the getOutputFile folder.
  */
 public String photoFileName = "photo.jpg";
/**
 * Color the text color dialog opens with; in this code only textColor is changed by the dialog, so
 * this stays white.
 */
int initialTextColor=Color.WHITE;
  
}
