/*
 * Runs a 30-question multiple-choice quiz drawn from the DATA table of a SQLite database, then
 * records the score. onCreate reads the sound, music, level and mode extras, loads the pool of
 * gdp_rank values with nivel, and draws the first question with caz. Each answer tap in onClick
 * compares the chosen position's gdp_rank with correct, updates nrcorect and verifica, and calls
 * caz again. caz re-inflates the layout, rebinds the views through click, and lets the mode method
 * show the previous verdict and build the next question. The fields increment, gdpRank, correct,
 * answer and verifica carry state between these calls. Once increment passes 30, the mode method
 * swaps in the score layout, where save stores the result through ScoreModel and returns to Main.
 */
package smart.alex.quiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

public class second extends Activity implements View.OnClickListener{
	/**
	 * The mode methods build a question only while increment is below constanta+1, so with
	 * increment starting at 1 exactly 30 questions are shown.
	 */
	final int constanta=30;		 						// corespunde cu numarul maxim de intrebari propuse	
	/**
	 * Holds a value from 1 to 5. onClick passes it back to caz after every answer, so mode 5 picks
	 * a new random mode for each question instead of keeping the first one drawn.
	 */
	public int cazul;									// preia nr cazului pentru modul arbitrary
	public int actionat,increment=1,nrcorect=0;			// increment e pentru incrementare de actiuni
	/**
	 * The gdp_rank of the row the current question is built from, compared as a string against
	 * answer[i] in onClick.
	 */
	public String correct;								// stringul care va re retinut tipul de raspuns
	RelativeLayout rlbarmenu,rlcontains,rlintrebare,correctitudine,datascore; // vederi standard si data score		 
	MediaPlayer mp,clickmp,correctmp,wrongmp; 			// variabila pentru background
	/**
	 * 0 means on: every sound or music branch in this class runs only when the value is 0.
	 */
	public int soundval,musicval;						// afisam true sau false daca s-a apasat butonul
	ScoreModel model ;									// baza de date scoreModel
	public SQLiteDatabase geo = null;					// baza de date a intrebarilor
	EditText edtxt1; 
	/**
	 * 1 shows the check image and 2 the cross image on the next question drawn; any other value
	 * leaves correctitudine untouched.
	 */
	public int verifica=3;								// instantiere 3 ca sa nu apara nicio imagine de corectitudine la prima afisare

	public TextView stdnrintrebari,tv1,tv2,tvscore;		// textviewuri
	public Button stdmenu,stdintrebare,stdrs1,stdrs2,stdrs3,stdrs4,gmenusursaButton,save,cancel;	//butoane-images
	public Button sursa1Button, sursa2Button, sursa3Button, sursa4Button; 	// pt modul imagini
	Typeface font;
	/**
	 * Pool of gdp_rank values still available for questions; it is shuffled before each question
	 * and shrinks by two entries each time.
	 */
	public ArrayList<String> gdpRank = new ArrayList<String>();	// va retine raspunsul merg la infinit in
																// baza de date
	public String[] answer = new String[4];			// pentru raspunsurile cerute
	/**
	 * Single-element argument list for the gdp_rank < ? filter in GetAllValues, set by nivel.
	 */
	String[] cond;									// pentru conditii in baza de date sqlite
	String[] tab = new String[] { "gdp_rank" };		// selectia coloanei in cursor
	public String rs;								// intializez
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// The sound-effect players are created up front so onClick and the dialogs can release and
		// recreate them; onDestroy releases them.
		clickmp = MediaPlayer.create(this,R.raw.click);
		correctmp = MediaPlayer.create(this,R.raw.correct);
		wrongmp = MediaPlayer.create(this,R.raw.wrong);
		
		font = Typeface.createFromAsset(this.getAssets(), "fonts/bada.ttf");
			
		actionat = 1;
		
		geo = this.openOrCreateDatabase(DataBaseHelper.DB_NAME, MODE_WORLD_READABLE, null);		// deschide/genereaza baza de date
		geo.setLockingEnabled(true);
		
		soundval = getIntent().getExtras().getInt("sound");  		// preiau din meniu daca sunetul este on/off
		musicval = getIntent().getExtras().getInt("music");			// preiau din meniu daca music este on/off

		cazul = getIntent().getExtras().getInt("caz");
		nivel(getIntent().getExtras().getInt("nivel"));
		caz(cazul);						// preiau din meniu cazul ales

		model = new ScoreModel(this);	// este pregatit baza de date a scor-urilor
	}
	
	/**
	 * The music player is recreated here because onPause released it. geo is reopened if onPause
	 * closed it, so the next question drawn after returning can still query DATA.
	 */
	protected void onResume() {
		super.onResume();
		// music on: start the looping background sound
		if (musicval==0) {		
		mp=MediaPlayer.create(this, R.raw.fonsound);
		mp.setLooping(true);
		mp.start();
		}
		if (!geo.isOpen()) // checking if database is open - if not, then open it
		{geo = this.openOrCreateDatabase(DataBaseHelper.DB_NAME,MODE_WORLD_READABLE, null);} // open database
	}
	
	/**
	 * Releases the music player and closes geo, and onResume rebuilds both. The isOpen checks keep
	 * onStop and onDestroy from closing the database a second time.
	 */
	protected void onPause()
	{
		super.onPause();
		if (musicval==0) {
			mp.release();
		}
				if (geo.isOpen())
				{
					geo.close();
				}
	}

   @Override
	protected void onStop() {
		super.onStop();
		if (musicval==0) {
			mp.release();
		}
		if (geo.isOpen())
		{
			geo.close();
		}
		try {
			this.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}	
   @Override
   protected void onDestroy()
   {
	   super.onDestroy();	   
	   if (musicval==0) {
			mp.release();
		   }
		// created in onCreate whether sound is on or off
		clickmp.release();
		correctmp.release();
		wrongmp.release();
			if (geo.isOpen())
				{
					geo.close();
				}
		}		
   
	
	/**
	 * Maps the level to an upper bound on gdp_rank and loads the matching pool. For example, level
	 * 2 passes "160", so gdpRank receives every gdp_rank of the DATA rows below that bound. Any
	 * other level leaves gdpRank empty, and the first gdpRank.get in a mode method would then
	 * throw IndexOutOfBoundsException.
	 */
	public void nivel(int level)
	{
	
	switch(level)
	{
	case 1: cond=new String[]{"70"}; 
			Log.d("cond",""+cond[0]);
			gdpRank = GetAllValues(tab,cond);break;
	case 2: cond=new String[]{"160"}; gdpRank = GetAllValues(tab,cond);break;
	case 3: cond=new String[]{"300"}; gdpRank = GetAllValues(tab,cond);break;
	default: break;
	}} 
	
	/**
	 * Binds the score layout that the mode methods inflate after the last question. It must run
	 * after setContentView(R.layout.data), because findViewById searches the current layout. tv2
	 * shows the final tally; for example, 17 correct answers give 17/30.
	 */
	public void clickscore(){
		datascore = (RelativeLayout) findViewById(R.id.datascore);
		save = (Button) findViewById(R.id.save);
		save.setOnClickListener(this);
		save.setSoundEffectsEnabled(false);
		save.setTypeface(font);
		cancel = (Button) findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		cancel.setSoundEffectsEnabled(false);
		cancel.setTypeface(font);
		edtxt1 = (EditText) findViewById(R.id.editText1);		
		edtxt1.setTypeface(font);
		tv1 = (TextView) findViewById(R.id.textView1);
		tv1.setTypeface(font);
        tv2 = (TextView) findViewById(R.id.textView2);
        tv2.setText(nrcorect+"/"+constanta);
        tv2.setTypeface(font);

	}
		
	/**
	 * Looks up the question-screen views in the layout caz has just set, and wires the four answer
	 * buttons and the menu button to onClick. The sursa buttons only display the options and get
	 * no listener. System click sounds are turned off because onClick plays its own. The counter
	 * reads increment before the mode method raises it, so the first question shows 1/30.
	 */
	public void click(){
		gmenusursaButton = (Button) findViewById(R.id.gmenusursa); // adaugare button
		gmenusursaButton.setTypeface(font);
						
		sursa1Button = (Button) findViewById(R.id.sursa1);	// creare sursa1 vederi, pentru contribuire
		sursa2Button = (Button) findViewById(R.id.sursa2);	// creare sursa2 vederi, pentru contribuire
		sursa3Button = (Button) findViewById(R.id.sursa3);	// creare sursa3 vederi, pentru contribuire
		sursa4Button = (Button) findViewById(R.id.sursa4);	// creare sursa4 vederi, pentru contribuire
		
		sursa1Button.setTypeface(font);
		sursa2Button.setTypeface(font);
		sursa3Button.setTypeface(font);
		sursa4Button.setTypeface(font);
				
		stdmenu = (Button) findViewById(R.id.gmenu);				  // creare menu vederi, standard
		stdmenu.setTypeface(font);
		stdmenu.setOnClickListener(this);
		stdmenu.setSoundEffectsEnabled(false);
		
		stdintrebare = (Button) findViewById(R.id.intrebare);//adaugare buton intrebare
		stdintrebare.setTypeface(font);
		
		stdrs1 = (Button) findViewById(R.id.raspuns1);  	// creare raspuns1 vederi, standard
		stdrs1.setOnClickListener(this);
		stdrs1.setSoundEffectsEnabled(false);
		stdrs2 = (Button) findViewById(R.id.raspuns2);		// creare raspuns2 vederi, standard
		stdrs2.setOnClickListener(this);
		stdrs2.setSoundEffectsEnabled(false);
		stdrs3 = (Button) findViewById(R.id.raspuns3);		// creare raspuns3 vederi, standard
		stdrs3.setOnClickListener(this);
		stdrs3.setSoundEffectsEnabled(false);
		stdrs4 = (Button) findViewById(R.id.raspuns4);		// creare raspuns4 vederi, standard
		stdrs4.setOnClickListener(this);
		stdrs4.setSoundEffectsEnabled(false);
		
		stdnrintrebari = (TextView) findViewById(R.id.nrintrebari);//adaugare textview
		stdnrintrebari.setText(increment+"/"+constanta);
		stdnrintrebari.setTypeface(font);
		
		rlbarmenu =(RelativeLayout) findViewById(R.id.rlbarmenu);
		rlcontains =(RelativeLayout) findViewById(R.id.rlcontains);
		rlintrebare=(RelativeLayout) findViewById(R.id.relativeLayoutintrebare);
		correctitudine=(RelativeLayout) findViewById(R.id.corectitudine);
		
		}	
	
	/**
	 * Blocks further taps on the current layout's buttons. The next caz inflates new views, and
	 * click registers listeners on them, which makes them clickable again.
	 */
	public void setdisable() {
		stdrs1.setClickable(false);
		stdrs2.setClickable(false);
		stdrs3.setClickable(false);
		stdrs4.setClickable(false);
		stdmenu.setClickable(false);
	}
	/**
	 * For modes 1 to 4, inflates that mode's layout, rebinds the views with click, applies the
	 * mode's colour drawables and draws the next question. Mode 5 inflates the standard layout and
	 * hands over to arbitrary, which calls caz again with a random mode and so inflates a second
	 * time. Any other value sets no layout at all.
	 */
	public void caz(int varianta){
		
		switch (varianta)
		{
		case 1: setContentView(R.layout.standard);
				click(); 
				rlbarmenu.setBackgroundResource(R.drawable.purplepanelstd);
                rlcontains.setBackgroundResource(R.drawable.purple);
                sursa1Button.setBackgroundResource(R.drawable.purplebutton);
                sursa2Button.setBackgroundResource(R.drawable.purplebutton);
                sursa3Button.setBackgroundResource(R.drawable.purplebutton);
                sursa4Button.setBackgroundResource(R.drawable.purplebutton);
                stdrs1.setBackgroundResource(R.drawable.focus);
                stdrs2.setBackgroundResource(R.drawable.focus);
                stdrs3.setBackgroundResource(R.drawable.focus);	
                stdrs4.setBackgroundResource(R.drawable.focus);
			    flag_by_country(); break;
		case 2: setContentView(R.layout.country_by_flag);
                click();
                rlbarmenu.setBackgroundResource(R.drawable.greenpanelstd);
		        rlcontains.setBackgroundResource(R.drawable.green);
		        rlintrebare.setBackgroundResource(R.drawable.greenpanel);
                stdrs1.setBackgroundResource(R.drawable.focusimg);	              
                stdrs2.setBackgroundResource(R.drawable.focusimg);
                stdrs3.setBackgroundResource(R.drawable.focusimg);
                stdrs4.setBackgroundResource(R.drawable.focusimg);
			    country_by_flag(); break;
		case 3: setContentView(R.layout.standard); 
                click();
                rlbarmenu.setBackgroundResource(R.drawable.redpanelstd);
                rlcontains.setBackgroundResource(R.drawable.red);
                rlintrebare.setBackgroundResource(R.drawable.redpanel);
                sursa1Button.setBackgroundResource(R.drawable.redbutton);
                sursa2Button.setBackgroundResource(R.drawable.redbutton);
                sursa3Button.setBackgroundResource(R.drawable.redbutton);
                sursa4Button.setBackgroundResource(R.drawable.redbutton); 
                stdrs1.setBackgroundResource(R.drawable.focus);
                stdrs2.setBackgroundResource(R.drawable.focus);
                stdrs3.setBackgroundResource(R.drawable.focus);
                stdrs4.setBackgroundResource(R.drawable.focus);					    
			    capital_by_country();break;
		case 4: setContentView(R.layout.standard);
                click();
                rlbarmenu.setBackgroundResource(R.drawable.bluepanelstd);
                rlcontains.setBackgroundResource(R.drawable.blue);
                rlintrebare.setBackgroundResource(R.drawable.bluepanel);
                sursa1Button.setBackgroundResource(R.drawable.bluebutton);
                sursa2Button.setBackgroundResource(R.drawable.bluebutton);
			    sursa3Button.setBackgroundResource(R.drawable.bluebutton);
			    sursa4Button.setBackgroundResource(R.drawable.bluebutton);
			    stdrs1.setBackgroundResource(R.drawable.focus);
			    stdrs2.setBackgroundResource(R.drawable.focus);
			    stdrs3.setBackgroundResource(R.drawable.focus);
			    stdrs4.setBackgroundResource(R.drawable.focus);	
			    country_by_capital(); break;
		case 5: setContentView(R.layout.standard);
                click();
			    arbitrary();break;
		default: break;
		}	
	}
	
	
	/**
	 * Shows the verdict for the previous answer, then builds a question whose picture comes from
	 * the correct row and whose four text options come from column 8 of each candidate row.
	 */
	public void flag_by_country(){		
		
		switch(verifica)
		{
		case 1: correctitudine.setBackgroundResource(R.drawable.chek);break;
		case 2: correctitudine.setBackgroundResource(R.drawable.x);break;
		}
	
	// Questions are built while increment runs from 1 to 30; the 31st call goes to the score
	// screen instead.
	if(increment<constanta+1){
		increment++;
		// After shuffling, the first four entries become the candidates and the first of them is
		// the correct one, so the pool must still hold at least four entries here.
		Collections.shuffle(gdpRank);
		
		ArrayList<String> raspuns = new ArrayList<String>();				
					
		for (int cont=0;cont<4;++cont)
   	    	{
   		    	raspuns.add(gdpRank.get(cont));
   	    	}
		// Recorded before the candidates are reshuffled, so correct keeps the right row's gdp_rank
		// whichever position it lands in.
		correct = raspuns.get(0); // se va stoca raspunsul bun
		
		// Looks up one row by gdp_rank with a limit of "1". If no row matches, the cursor is empty
		// and getString throws.
		Cursor cursor = geo.query("DATA", null, "gdp_rank = ? ",new String[] {raspuns.get(0)}, null, null, "1");
		cursor.moveToFirst();
		// Column 4 names the PNG under assets/flags that becomes the question image.
		String rs= cursor.getString(4); // preia img
		 
		cursor.moveToNext();
		// incarca imagginea
		try {
			// get input stream
	           InputStream ims = getAssets().open("flags/"+rs+".png");
	           // load image as Drawable
				Drawable d = Drawable.createFromStream(ims, null);
				ims.close();
			    stdintrebare.setBackgroundDrawable(d);
			    System.gc();
			} catch (IOException e) {
			    e.printStackTrace();
			}
		   
		    // Reshuffles the four candidates so the correct one can land in any of the four
		    // positions.
		    Collections.shuffle(raspuns);
		    //raspunsurile care le alocam pe butoane
		    cursor.close();
		    cursor = geo.query("DATA", null, "gdp_rank = ? ",new String[] {raspuns.get(0)}, null, null, "1");
			cursor.moveToFirst();//muta pe primul element
			// append adds to whatever text the freshly inflated layout gives the button, since caz
			// re-inflates before every question.
			sursa1Button.append(cursor.getString(8)); // reprezinta valoarea0
			cursor.moveToNext();
			
			cursor.close();
			cursor = geo.query("DATA", null, "gdp_rank = ? ",new String[] {raspuns.get(1)}, null, null, "1");
			cursor.moveToFirst();//muta pe primul element
			sursa2Button.append(cursor.getString(8));
			cursor.moveToNext();
			
			cursor.close();
			cursor = geo.query("DATA", null, "gdp_rank = ? ",new String[] {raspuns.get(2)}, null, null, "1");
			cursor.moveToFirst();//muta pe primul element
			sursa3Button.append(cursor.getString(8));
			cursor.moveToNext();
			
			cursor.close();
			cursor = geo.query("DATA", null, "gdp_rank = ? ",new String[] {raspuns.get(3)}, null, null, "1");
			cursor.moveToFirst();//muta pe primul element
			sursa4Button.append(cursor.getString(8));
			cursor.moveToNext();
						
		    cursor.close();	    
		    // Drops the first two shuffled entries, one of which is the correct one, removing it
		    // from the pool. Each question removes two entries, so a 30-question game needs at
		    // least 62 at the start: the last question draws from 62 - 2*29 = 4.
		    gdpRank.remove(0);
		    gdpRank.remove(0);
		    // se salveaza in answer raspunsurile alocate pe ecran
			for(int i=0;i<4;++i)
			{answer[i]=raspuns.get(i);
			 
			}			
	    }
	
	else{
		 try {
			// Pauses the UI thread for half a second before the quiz layout is replaced by the
			// score layout. clickscore must follow setContentView so that its lookups find the new
			// views.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		 setContentView(R.layout.data);
		 clickscore();  
		 datascore.setBackgroundResource(R.drawable.purplebg);
		 }
	}	
	
	/**
	 * Follows the same flow as flag_by_country with the roles swapped: column 8 of the correct row
	 * is appended to the question button, and the four options are images named by column 4 of
	 * each candidate row.
	 */
	public void country_by_flag(){	
		
		switch(verifica)
		{
		case 1: correctitudine.setBackgroundResource(R.drawable.chek);break;
		case 2: correctitudine.setBackgroundResource(R.drawable.x);break;
		}
	// Asset names of the option images, in the shuffled on-screen order.
	String[] flag = new String[4];
	
	if(increment<constanta+1){
		increment++;
		Collections.shuffle(gdpRank);
		
		ArrayList<String> raspuns = new ArrayList<String>();				
				
		for (int cont=0;cont<4;++cont)
   	    	{
   		    	raspuns.add(gdpRank.get(cont));
   	    	}
		
		correct = raspuns.get(0); // se va stoca raspunsul bun
		
		Cursor cursor = geo.query("DATA", null, "gdp_rank = ? ",new String[] {raspuns.get(0)}, null, null, "1");
		cursor.moveToFirst();
		stdintrebare.append(cursor.getString(8)); // e ok
		cursor.moveToNext();
		 	    
		Collections.shuffle(raspuns);
		
		for (int cont=0;cont<4;++cont){		    
		    cursor.close();
		    cursor = geo.query("DATA", null, "gdp_rank = ? ",new String[] {raspuns.get(cont)}, null, null, "1");	
			cursor.moveToFirst();
			flag[cont] = cursor.getString(4);
			cursor.moveToNext();    
		}
		// incarca imaginile
		// get input stream; try closes all four, on errors too
		try (InputStream ims1 = getAssets().open("flags/"+flag[0]+".png");
	           InputStream ims2 = getAssets().open("flags/"+flag[1]+".png");
	           InputStream ims3 = getAssets().open("flags/"+flag[2]+".png");
	           InputStream ims4 = getAssets().open("flags/"+flag[3]+".png")) {
	           // load image as Drawable
	           
	           Drawable d1 = Drawable.createFromStream(ims1, null);
			    Drawable d2 = Drawable.createFromStream(ims2, null);
			    Drawable d3 = Drawable.createFromStream(ims3, null);
			    Drawable d4 = Drawable.createFromStream(ims4, null);
			    
			    sursa1Button.setBackgroundDrawable(d1);
			    sursa2Button.setBackgroundDrawable(d2);
			    sursa3Button.setBackgroundDrawable(d3);
			    sursa4Button.setBackgroundDrawable(d4);
	           
			} catch (IOException e) {
			    // An IOException from opening any of the four files arrives here before the
			    // setBackgroundDrawable calls run, so the buttons keep the focusimg backgrounds
			    // set in caz.
			    e.printStackTrace();
			}
		
		cursor.close();
	    
		// Applies the same two-entry removal as flag_by_country, and the correct entry is one of
		// the two removed.
		gdpRank.remove(0);
	    gdpRank.remove(0);// altfel exista doar doua country in final		
		
	    //se salveaza in answer raspunsurile alocate pe ecran
		for(int i=0;i<4;++i){
		answer[i]=raspuns.get(i);
		Log.v("country_by_flag",""+answer[i]);
		}
		
		}
	
	else{
		 try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		 setContentView(R.layout.data);
		 clickscore();
		 datascore.setBackgroundResource(R.drawable.greenbg);
		 }
	}	
	
	/**
	 * Builds the question from column 1 of the correct row and the text options from column 8 of
	 * the four candidates. The verdict display, candidate selection, pool removal and end-of-game
	 * switch work as in flag_by_country.
	 */
	public void capital_by_country(){	
		
		switch(verifica)
		{
		case 1: correctitudine.setBackgroundResource(R.drawable.chek);break;
		case 2: correctitudine.setBackgroundResource(R.drawable.x);break;
		}
	
		if(increment<constanta+1){
		increment++;
		Collections.shuffle(gdpRank);		
		
		ArrayList<String> raspuns = new ArrayList<String>();	
		for (int cont=0;cont<4;++cont)
   	    	{
				raspuns.add(gdpRank.get(cont));	
			    }
		
    	correct = raspuns.get(0); // se va stoca raspunsul bun

		
		Cursor cursor = geo.query("DATA", null, "gdp_rank = ? ",new String[] {raspuns.get(0)}, null, null, "1");
		cursor.moveToFirst();
		stdintrebare.append(cursor.getString(1)); // e ok
		cursor.moveToNext();
		
		Collections.shuffle(raspuns);
		
	    cursor.close();
	    cursor = geo.query("DATA", null, "gdp_rank = ? ",new String[] {raspuns.get(0)}, null, null, "1");
		cursor.moveToFirst();							//	move to first element of cursor
		sursa1Button.append(cursor.getString(8)); // reprezinta valoarea0
		cursor.moveToNext();
	    
		cursor.close();
		cursor = geo.query("DATA", null, "gdp_rank = ? ",new String[] {raspuns.get(1)}, null, null, "1");
		cursor.moveToFirst();				//move to the first element o fcursor
		sursa2Button.append(cursor.getString(8));
		cursor.moveToNext();
	    
		cursor.close();
		cursor = geo.query("DATA", null, "gdp_rank = ? ",new String[] {raspuns.get(2)}, null, null, "1");
		cursor.moveToFirst();							//	move to first element of cursor
		sursa3Button.append(cursor.getString(8));
		cursor.moveToNext();
	    
		cursor.close();
		cursor = geo.query("DATA", null, "gdp_rank = ? ",new String[] {raspuns.get(3)}, null, null, "1");
		cursor.moveToFirst();							//	move to first element of cursor
		sursa4Button.append(cursor.getString(8));
		cursor.moveToNext();
	  					
		cursor.close();	//curet resursele alocate		
	    
		gdpRank.remove(0);
	    gdpRank.remove(0); // foarte util altfel poate aparea doar acelasi country in toate
	    
	   // se salveaza in answer raspunsurile alocate pe ecran
		for(int i=0;i<4;++i){
		answer[i]=raspuns.get(i);
		Log.v("capital_by_country",""+answer[i]);
		}	    
		
		}
	
		else{
			 try {
				Thread.sleep(500);
			 } catch (InterruptedException e) {
				e.printStackTrace();
			 }
			 setContentView(R.layout.data);
			 clickscore();
			 datascore.setBackgroundResource(R.drawable.redbg);
		     }
	
	}	
	 
	/**
	 * The reverse of capital_by_country: the question text comes from column 8 of the correct row
	 * and the options from column 1 of each candidate.
	 */
	public void country_by_capital(){

		switch(verifica)
		{
		case 1: correctitudine.setBackgroundResource(R.drawable.chek);break;
		case 2: correctitudine.setBackgroundResource(R.drawable.x);break;
		}
	    
		if(increment<constanta+1){
			increment++;
			Collections.shuffle(gdpRank);		
			
			ArrayList<String> raspuns = new ArrayList<String>();	
			for (int cont=0;cont<4;++cont)
	   	    	{
					raspuns.add(gdpRank.get(cont));	
				    }
			
	    	correct = raspuns.get(0); // se va stoca raspunsul bun

			
			Cursor cursor = geo.query("DATA", null, "gdp_rank = ? ",new String[] {raspuns.get(0)}, null, null, "1");
			cursor.moveToFirst();
			stdintrebare.append(cursor.getString(8)); // e ok
			cursor.moveToNext();
			
			Collections.shuffle(raspuns);
			
		    cursor.close();
		    cursor = geo.query("DATA", null, "gdp_rank = ? ",new String[] {raspuns.get(0)}, null, null, "1");
			cursor.moveToFirst();
			sursa1Button.append(cursor.getString(1)); // reprezinta valoarea0
			cursor.moveToNext();
		    
			cursor.close();
			cursor = geo.query("DATA", null, "gdp_rank = ? ",new String[] {raspuns.get(1)}, null, null, "1");
			cursor.moveToFirst();
			sursa2Button.append(cursor.getString(1));
			cursor.moveToNext();
		    
			cursor.close();
			cursor = geo.query("DATA", null, "gdp_rank = ? ",new String[] {raspuns.get(2)}, null, null, "1");
			cursor.moveToFirst();
			sursa3Button.append(cursor.getString(1));
			cursor.moveToNext();
		    
			cursor.close();
			cursor = geo.query("DATA", null, "gdp_rank = ? ",new String[] {raspuns.get(3)}, null, null, "1");
			cursor.moveToFirst();
			sursa4Button.append(cursor.getString(1));
			cursor.moveToNext();
		  					
			cursor.close();	
		    
			gdpRank.remove(0);
		    gdpRank.remove(0);
		    
		    // se salveaza in answer raspunsurile alocate pe ecran
			for(int i=0;i<4;++i){
			answer[i]=raspuns.get(i);
			Log.v("country_by_capital",""+answer[i]);
			}	    
			}
		
		else{
			 try {
				Thread.sleep(500);
			 } catch (InterruptedException e) {
				e.printStackTrace();
			 }
			 setContentView(R.layout.data);
			 clickscore();
			 datascore.setBackgroundResource(R.drawable.bluebg);
			 }
			
	}
	
  /**
   * Picks one of modes 1 to 4 for each question. Math.random() returns a value in [0,1), so 0.6
   * gives 2.4, the cast gives 2, and mode is 3. caz(mode) then draws that mode's question, while
   * cazul stays 5 so onClick returns here for the next one.
   */
  public void arbitrary(){
	
	  if(increment<constanta+1){
	
		  int mode = (int) (Math.random()*4)+1;		// alege aleator unul din cele 4 moduri
		  caz(mode);
		}
		
	  else{
		  try {
				Thread.sleep(500);
		  } catch (InterruptedException e) {
				e.printStackTrace();
		  }
		  setContentView(R.layout.data);
		  clickscore();  
		  datascore.setBackgroundResource(R.drawable.purplebg);
		}
	}
	
	
	/**
	 * Handles the menu button, the four answer buttons and the two score-screen buttons. Each
	 * answer branch sets verifica and then calls caz(cazul), so the verdict image appears on the
	 * freshly drawn next question rather than on the one just answered.
	 */
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.gmenu:			 if (soundval==0)	{
									  // A released MediaPlayer cannot be started again, so each
									  // sound plays through a newly created player after the old
									  // one is released.
									  clickmp.release();
						  			  clickmp = MediaPlayer.create(this, R.raw.click);
						  			  clickmp.start();
									}
									onBackMenu(); break;
		// answer[0] is the gdp_rank at the first position, so a match means the tapped option came
		// from the row the question was built from.
		case R.id.raspuns1:   		if (correct.equals(answer[0])) {
										nrcorect=nrcorect+1;
										verifica=1;
										if (soundval==0)	{
										  setdisable();   	
										  correctmp.release();
										  correctmp = MediaPlayer.create(this, R.raw.correct);
										  correctmp.start();											
						  				}
									}
									else {  
										verifica=2;
										if (soundval==0)	{
										  setdisable();
										  wrongmp.release();  
										  wrongmp = MediaPlayer.create(this, R.raw.wrong);
										  wrongmp.start();	
						    			}
									   }
									caz(cazul);break;
		case R.id.raspuns2:			if (correct.equals(answer[1])) {
										nrcorect=nrcorect+1;
										verifica=1;
										if (soundval==0)	{
										  setdisable();	
										  correctmp.release();
										  correctmp = MediaPlayer.create(this, R.raw.correct);
										  correctmp.start();											
						    			}
									  }
									else {   
										verifica=2;
										if (soundval==0)	{
										  setdisable();
										  wrongmp.release();
										  wrongmp = MediaPlayer.create(this, R.raw.wrong);
										  wrongmp.start();	
										}
									   }
								    caz(cazul);break;
		case R.id.raspuns3: 		if (correct.equals(answer[2])) {
										nrcorect=nrcorect+1;
										verifica=1;
										if (soundval==0)	{
										  setdisable();
										  correctmp.release();
										  correctmp = MediaPlayer.create(this, R.raw.correct);
										  correctmp.start();											
						    			}
									  }
									else {   
										verifica=2;
										if (soundval==0)	{
										  setdisable();
										  wrongmp.release();
										  wrongmp = MediaPlayer.create(this, R.raw.wrong);
										  wrongmp.start();	
										}
									   }
								    caz(cazul);break;	
		case R.id.raspuns4:  		if (correct.equals(answer[3])) {
										nrcorect=nrcorect+1;
										verifica=1;
										if (soundval==0)	{
										  setdisable();
										  correctmp.release();
										  correctmp = MediaPlayer.create(this, R.raw.correct);
										  correctmp.start();										
						    			}
									  }
									else {   
										verifica=2;
										if (soundval==0)	{
										  setdisable();
										  wrongmp.release();
										  wrongmp = MediaPlayer.create(this, R.raw.wrong);
										  wrongmp.start();	
										}
									   }
								    caz(cazul);break;
		case R.id.save: 			if (soundval==0)	{
										  clickmp.release();
							  			  clickmp = MediaPlayer.create(this, R.raw.click);
							  			  clickmp.start();
						 				}			
									// An empty name box is stored as "no name". The score saved is
									// nrcorect together with the level extra converted to a
									// string.
									String stringData = edtxt1.getText().toString();	
									if (stringData.equals(""))    	
									{
									stringData="no name";
									}					
									model.add(nrcorect,stringData,getIntent().getExtras().getInt("nivel")+"");							 		 
									// Starting Main and finishing this activity means that going
									// back from the menu does not reopen the finished quiz.
									startActivity(new Intent(this,Main.class));
						    		finish();break;
		case R.id.cancel:			if (soundval==0)	{
										  clickmp.release();
							  			  clickmp = MediaPlayer.create(this, R.raw.click);
							  			  clickmp.start();
						   			 }			
									startActivity(new Intent(this,Main.class));
						    		finish();break;
		
		}
	}

	/**
	 * Returns the first requested column, as strings, of every DATA row whose gdp_rank is below
	 * conditions[0]; with tab, that column is gdp_rank itself. If nothing matches, the result is
	 * an empty list, and the cursor is closed before returning.
	 */
	public ArrayList<String> GetAllValues(String[] aColumn,String[] conditions)
	{
	   ArrayList<String> list = new ArrayList<String>();
	   Cursor cursor;//citeste din tabelul data, dupa coloanele din matricea aColumn
	   cursor = geo.query("DATA", aColumn, "gdp_rank < ?", conditions, null, null, null);// returneaza map-ul cu resultele
	   if (cursor.moveToFirst()) {
	   do {
	     list.add(cursor.getString(0));									// forma lista
	   } while (cursor.moveToNext());
	   }
	   if (cursor != null && !cursor.isClosed()) {
	       cursor.close();
	   }
	   return list;		
	}	
	
	/**
	 * Asks for confirmation before leaving. Because the dialog is not cancelable, back and outside
	 * touches do not dismiss it, so only Yes (start Main and finish) or No (close the dialog and
	 * stay on the current question) ends it.
	 */
	public void onBackMenu() // atentie! nu fol activityul pe care suntem pt a nu declansa acelasi eveniment
	   {
 	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
 	        builder.setMessage("Go to MENU?");
 	        builder.setCancelable(false);
 	        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
 	        	public void onClick(DialogInterface dialog, int id) {
 	        		if (soundval==0)	{
 	        			clickmp.release();
	 	  			    clickmp = MediaPlayer.create(second.this, R.raw.click);
	 	  			    clickmp.start();
 	        		}
 	        		startActivity(new Intent(second.this,Main.class));
		    		finish();
 	            }
 	        });
 	        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
 	            public void onClick(DialogInterface dialog, int id) {
 	               if (soundval==0)	{
 	            	  clickmp.release();
 	       			  clickmp = MediaPlayer.create(second.this, R.raw.click);
 	       			  clickmp.start();
	                 }
 	               dialog.cancel();
 	            }
 	        });
 	        AlertDialog alert = builder.create();
 	        alert.show();
	   }
	@Override
	public void onBackPressed() {
		if (soundval==0)	{
 			clickmp.release();
 			  clickmp = MediaPlayer.create(second.this, R.raw.click);
 			  clickmp.start();
 		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setMessage("Go to MENU?");
	        builder.setCancelable(false);
	        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	        	public void onClick(DialogInterface dialog, int id) {
	        		if (soundval==0)	{
	        			clickmp.release();
	        			  clickmp = MediaPlayer.create(second.this, R.raw.click);
	        			  clickmp.start();
	        		}
	        		startActivity(new Intent(second.this,Main.class));
		    		finish();
	            }
	        });
	        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int id) {
	               if (soundval==0)	{
	            	   clickmp.release();
	       			  clickmp = MediaPlayer.create(second.this, R.raw.click);
	       			  clickmp.start();
	                 }
	               dialog.cancel();
	            }
	        });
	        AlertDialog alert = builder.create();
	        alert.show();
	
	}
}
