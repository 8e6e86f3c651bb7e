/*
 * Runs a vertical scroller in which two cats on the left and right pipes dodge obstacles and catch
 * pickups, along with its menus and a shop for cat skins, all drawn on one SurfaceView. The
 * constructor decodes every bitmap and ties a GameLoopThread to the surface's life. initiate must
 * run before any drawing or touch handling, because it builds paint2, both cats and the price
 * table. Each update scrolls the scenery through bloki, spawns and collides obstacles and pickups,
 * and adds to meters while a run is alive; updateMenus wraps update to slide the menu panel in and
 * track the best score. drawGame paints the scene and drawMenus lays the panel chosen by trybmenu
 * over it, while touches either make a cat jump or, once a cat has died, move through the menus
 * and buy or pick skins. Points, meters, alive, the unlock table and the selection are static, so
 * they are shared by every GameView instance.
 */
package com.dorbevia.ninjacatbrothers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

public class GameView extends SurfaceView {
    int trybmenu = 1; //1 - menu, 2 - wybor kotow, 3 - credits
    /**
     * Highest meters reached; updateMenus raises it whenever the current run passes it.
     */
    public static int BEST_SCORE = 0;
    /**
     * Spendable count: each caught pickup adds one and each skin purchase subtracts its price. A
     * purchase never takes it below zero, since sprawdzprzycisk buys only when the price fits.
     */
    public static int points = 0;
    /**
     * Counts calls to initiate, so every run started from the menu adds one.
     */
    static int GAMES_PLAYED = 0;
    /**
     * Layout units; most sizes and positions are multiples of these. The constructor sets width/16
     * and height/9, and initiate replaces them with width/9 and height/16, so every layout after
     * initiate uses the second pair.
     */
    public static int unitx, unity;
    /**
     * Which cat died: true for cat1, false for cat2. It is read only after alive becomes false.
     */
    static boolean lewy;
    /**
     * Pixels the scenery moves per bloki call; bloki recomputes it as 0.11 unity.
     */
    public static float blokspeed;
    boolean gameover = false;
    private GameLoopThread gameLoopThread;
    private SurfaceHolder holder;
    Paint paint;
    Paint paint2;
    Cat cat1;
    Cat cat2;
    /**
     * Obstacle slots; the spawn logic in update writes only indices 0 to 4.
     */
    Przeszkoda[] p = new Przeszkoda[10];
    /**
     * Pickup slots, filled the same way as p, also only indices 0 to 4.
     */
    Punkt[] m = new Punkt[10];
    Typeface coolfont;
    /**
     * Two counters per array work as a ring. The first fills slots 0 to 4, then the second
     * overwrites from slot 0; update has the full cycle.
     */
    int spawncounter, spawncounter2, myszcounter, myszcounter2;
    /**
     * Distance of the current run, one per update while alive; it is reset to 0 when a run starts
     * from the menu.
     */
    static int meters = 0;

    // koty
    private Bitmap kot1;
    private Bitmap kot1b;
    private Bitmap tlo;
    private Bitmap rura;
    private Bitmap chmurka1;
    private Bitmap chmurka2;
    private Bitmap blok1;
    private Bitmap blok1b;
    private Bitmap blok2;
    private Bitmap blok2b;
    private Bitmap miasto;
    private Bitmap linka1;
    private Bitmap linka2;
    private Bitmap linka3;
    private Bitmap dziura;

    public static Bitmap doniczka;

    static Bitmap paczus;

    static Bitmap odp1;
    static Bitmap odp2;
    static Bitmap odp3;
    static Bitmap odp4;

    private Bitmap menus;
    private Bitmap menus2;
    private Bitmap pbutton;
    private Bitmap pbutton2;
    private Bitmap button;
    private Bitmap button2;

    private Bitmap bialy1;
    private Bitmap bialy2;
    private Bitmap blue1;
    private Bitmap blue2;
    private Bitmap czarny1;
    private Bitmap czarny2;
    private Bitmap epic1;
    private Bitmap epic2;
    private Bitmap fire1;
    private Bitmap fire2;
    private Bitmap gold1;
    private Bitmap gold2;
    private Bitmap jogurt1;
    private Bitmap jogurt2;
    private Bitmap kolor1;
    private Bitmap kolor2;
    private Bitmap krem1;
    private Bitmap krem2;
    private Bitmap roz1;
    private Bitmap roz2;
    private Bitmap rudy1;
    private Bitmap rudy2;
    private Bitmap slonce1;
    private Bitmap slonce2;
    private Bitmap szal1;
    private Bitmap szal2;
    private Bitmap trusk1;
    private Bitmap trusk2;
    private Bitmap woda1;
    private Bitmap woda2;
    private Bitmap zielony1;
    private Bitmap zielony2;
    private Bitmap zly1;
    private Bitmap zly2;

    private Bitmap alien1;
    private Bitmap alien2;
    private Bitmap clown1;
    private Bitmap clown2;
    private Bitmap czeko1;
    private Bitmap czeko2;
    private Bitmap fiolet1;
    private Bitmap fiolet2;
    private Bitmap jask1;
    private Bitmap jask2;
    private Bitmap ninja1;
    private Bitmap ninja2;
    private Bitmap nuke1;
    private Bitmap nuke2;
    private Bitmap pirate1;
    private Bitmap pirate2;
    private Bitmap robot1;
    private Bitmap robot2;
    private Bitmap santa1;
    private Bitmap santa2;
    private Bitmap usa1;
    private Bitmap usa2;
    private Bitmap wojsk1;
    private Bitmap wojsk2;

    // kot button

    static boolean[][] unloc = new boolean[3][9];

    /**
     * Skin prices with the same indexing as unloc, filled by ceny.
     */
    static int[][] value = new int[3][9];

    /**
     * Fills value: column 0 runs from 0 to 250, column 1 from 300 to 700 and column 2 from 800 to
     * 2000, rising down each column. Exactly one of the 27 tests matches each cell, so calling it
     * again only rewrites the same numbers.
     */
    public void ceny() {

        for(int z = 0; z < 3; z++) {
            for (int x = 0; x <= 8; x++) {
                if(z == 0 && x == 0) value[z][x] = 0;
                if(z == 0 && x == 1) value[z][x] = 50;
                if(z == 0 && x == 2) value[z][x] = 75;
                if(z == 0 && x == 3) value[z][x] = 100;
                if(z == 0 && x == 4) value[z][x] = 125;
                if(z == 0 && x == 5) value[z][x] = 150;
                if(z == 0 && x == 6) value[z][x] = 200;
                if(z == 0 && x == 7) value[z][x] = 225;
                if(z == 0 && x == 8) value[z][x] = 250;
                if(z == 1 && x == 0) value[z][x] = 300;
                if(z == 1 && x == 1) value[z][x] = 350;
                if(z == 1 && x == 2) value[z][x] = 400;
                if(z == 1 && x == 3) value[z][x] = 450;
                if(z == 1 && x == 4) value[z][x] = 475;
                if(z == 1 && x == 5) value[z][x] = 500;
                if(z == 1 && x == 6) value[z][x] = 550;
                if(z == 1 && x == 7) value[z][x] = 600;
                if(z == 1 && x == 8) value[z][x] = 700;
                if(z == 2 && x == 0) value[z][x] = 800;
                if(z == 2 && x == 1) value[z][x] = 900;
                if(z == 2 && x == 2) value[z][x] = 1000;
                if(z == 2 && x == 3) value[z][x] = 1100;
                if(z == 2 && x == 4) value[z][x] = 1250;
                if(z == 2 && x == 5) value[z][x] = 1400;
                if(z == 2 && x == 6) value[z][x] = 1500;
                if(z == 2 && x == 7) value[z][x] = 1750;
                if(z == 2 && x == 8) value[z][x] = 2000;
            }
        }
    }

    /**
     * Copies the bitmap pair for grid cell (z, x) into cat1, with image taking the second bitmap
     * of the pair and image2 the first. A cell outside the grid leaves cat1 unchanged. cat2 is not
     * touched, so initiate calls this before it copies cat1's pair into cat2.
     */
    public void koty(int z, int x) {
        if(z == 0 && x == 0) {
            cat1.image = kot1b;
            cat1.image2 = kot1;
        }
        if(z == 0 && x == 1) {
            cat1.image = bialy2;
            cat1.image2 = bialy1;
        }
        if(z == 0 && x == 2) {
            cat1.image = jogurt2;
            cat1.image2 = jogurt1;
        }
        if(z == 0 && x == 3) {
            cat1.image = krem2;
            cat1.image2 = krem1;
        }
        if(z == 0 && x == 4) {
            cat1.image = zielony2;
            cat1.image2 = zielony1;
        }
        if(z == 0 && x == 5) {
            cat1.image = rudy2;
            cat1.image2 = rudy1;
        }
        if(z == 0 && x == 6) {
            cat1.image = slonce2;
            cat1.image2 = slonce1;
        }
        if(z == 0 && x == 7) {
            cat1.image = szal2;
            cat1.image2 = szal1;
        }
        if(z == 0 && x == 8) {
            cat1.image = zly2;
            cat1.image2 = zly1;
        }
        if(z == 1 && x == 0) {
            cat1.image = czarny2;
            cat1.image2 = czarny1;
        }
        if(z == 1 && x == 1) {
            cat1.image = jask2;
            cat1.image2 = jask1;
        }
        if(z == 1 && x == 2) {
            cat1.image = alien2;
            cat1.image2 = alien1;
        }
        if(z == 1 && x == 3) {
            cat1.image = santa2;
            cat1.image2 = santa1;
        }
        if(z == 1 && x == 4) {
            cat1.image = czeko2;
            cat1.image2 = czeko1;
        }
        if(z == 1 && x == 5) {
            cat1.image = wojsk2;
            cat1.image2 = wojsk1;
        }
        if(z == 1 && x == 6) {
            cat1.image = woda2;
            cat1.image2 = woda1;
        }
        if(z == 1 && x == 7) {
            cat1.image = gold2;
            cat1.image2 = gold1;
        }
        if(z == 1 && x == 8) {
            cat1.image = clown2;
            cat1.image2 = clown1;
        }
        if(z == 2 && x == 0) {
            cat1.image = robot2;
            cat1.image2 = robot1;
        }
        if(z == 2 && x == 1) {
            cat1.image = nuke2;
            cat1.image2 = nuke1;
        }
        if(z == 2 && x == 2) {
            cat1.image = roz2;
            cat1.image2 = roz1;
        }
        if(z == 2 && x == 3) {
            cat1.image = kolor2;
            cat1.image2 = kolor1;
        }
        if(z == 2 && x == 4) {
            cat1.image = epic2;
            cat1.image2 = epic1;
        }
        if(z == 2 && x == 5) {
            cat1.image = fire2;
            cat1.image2 = fire1;
        }
        if(z == 2 && x == 6) {
            cat1.image = trusk2;
            cat1.image2 = trusk1;
        }
        if(z == 2 && x == 7) {
            cat1.image = pirate2;
            cat1.image2 = pirate1;
        }
        if(z == 2 && x == 8) {
            cat1.image = ninja2;
            cat1.image2 = ninja1;
        }
    }

    /**
     * Shared run flag. A collision sets it false, which stops pickups and meters and switches
     * touch handling to the menus.
     */
    static boolean alive = true;

    /**
     * Left edges of the three vertical pipes, each one unitx wide; initiate sets them.
     */
    static float rura1x, rura2x, rura3x;
    private float chmurka1x, chmurka2x;
    private float linkax, linka2x;
    private float chmurka1y, chmurka2y;
    /**
     * Top edge of the sliding menu panel. It starts 1.5 screens down and updateMenus moves it up.
     */
    private float ymenusa;

    /**
     * blok1y to blok3y are the tops of the right-hand buildings and bloky is their height; the
     * next line holds the left-hand tops and their height dway.
     */
    private float blok1y, blok2y, blok3y, bloky;
    private float blok1by, blok2by, blok3by, dway;
    private float blokAx, blokBx;
    private float linka1y, linka2y, linka3y;
    private float miastoy;

    // inty przycisków menu
    static int xprzycisk, yprzycisk;
    /**
     * Last touch position recorded while the skin grid is open.
     */
    int x1, y1;

    /**
     * Resets for a run: menu mode, prices, units, pipes, both cats and scenery positions, then
     * recomputes oglpkt and catsu. It reads coolfont and the bitmaps, so it must run after the
     * constructor.
     */
    public void initiate() {

        unloc[0][0] = true;

        trybmenu = 1;
        ceny();

        GAMES_PLAYED++;

        paint2 = new Paint();
        paint2.setTypeface(coolfont);
        paint2.setColor(Color.WHITE);
        paint2.setTextSize(34f);
        // The panel starts 1.5 screen heights down, out of view, and updateMenus slides it up.
        ymenusa = MyActivity.height * 1.5f;

        // Example: on a 1080 x 1920 screen both unitx and unity become 120.
        unitx = (int)MyActivity.width / 9;
        unity = (int)MyActivity.height / 16;

        // pozycje rur w poziomie
        rura1x = (int)MyActivity.width * 0.10f - unitx/2;
        rura2x = (int)MyActivity.width * 0.5f - unitx/2;
        rura3x = (int)MyActivity.width * 0.9f - unitx/2;

        // pierwszy kotek
        cat1 = new Cat();
        // Default pair. It stays if the selected cell is locked.
        cat1.image = kot1b;
        cat1.image2 = kot1;
        cat1.type = true;
        cat1.currimage = cat1.image;
        // y is computed from unitx, so with unitx 120 cat1 starts at 960 and cat2 at 1200.
        cat1.y = unitx*8;
        cat1.w = unitx;
        // Places cat1 half a unit right of the left pipe's edge: 48 + 60 = 108 in the example.
        cat1.x = rura1x + cat1.w / 2.0f;
        cat1.h = unity;

        // A selected but unbought cell keeps the default skin.
        if(unloc[yprzycisk][xprzycisk]) {
            koty(yprzycisk, xprzycisk);
        }

        // drugi kotek
        cat2 = new Cat();
        // cat2 shares cat1's final pair. It starts on image2, while cat1 starts on image.
        cat2.image = cat1.image;
        cat2.type = false;
        cat2.image2 = cat1.image2;
        cat2.currimage = cat2.image2;
        cat2.y = unitx*10;
        cat2.w = unitx;
        // Mirror of cat1, half a unit left of the right pipe's edge: 912 - 60 = 852.
        cat2.x = rura3x - cat2.w / 2.0f;
        cat2.h = unity;

        chmurka1x = MyActivity.width * 0.21f;
        chmurka2x = MyActivity.width * 0.66f;

        chmurka1y = MyActivity.height * 0.09f;
        chmurka2y = MyActivity.height * 0.15f;

        // blok pozycje
        blokAx = unitx * 4;
        blokBx = unitx * 5.12f;

        // Right tops start at 13, 29 and 45 units and left tops two units lower at 15, 31 and 47.
        // With unity = height/16 each building is exactly one screen tall, so the pairs stack one
        // screen apart.
        blok1y = unity*13;
        blok1by = unity*15;
        bloky = unity*16;
        dway = unity*16;
        blok2y = blok1y + bloky;
        blok3y = blok2y + bloky;
        blok2by = blok1by + bloky;
        blok3by = blok2by + bloky;

        // Lines span from blokBx - 2.3 = 2.82 units to blokAx + 0.5 = 4.5 units. They start below
        // the screen, at one height, one height plus 13 units, and two heights plus 9 units.
        linkax = blokBx - unitx*2.3f;
        linka2x = blokAx + unitx*0.5f;
        linka1y = MyActivity.height;
        linka2y = MyActivity.height + unity*13;
        linka3y = MyActivity.height*2 + unity*9;

        miastoy = unity*8;

        // Both cats begin a jump as the run starts.
        cat1.skacz();
        cat2.skacz();

        // Sums spendable points and the price of every owned cell. With 30 points and cells [0][0]
        // (price 0) and [0][1] (price 50) owned, the total is 80.
        oglpkt = points;

        for(int z = 0; z < 3; z++) {
            for (int x = 0; x <= 8; x++) {
                if(unloc[z][x] == true) {
                    oglpkt += value[z][x];
                }
            }
        }

        // Counts owned cells; it is at least 1, since [0][0] was set above.
        catsu = 0;

        for(int z = 0; z < 3; z++) {
            for (int x = 0; x <= 8; x++) {
                if(unloc[z][x] == true) {
                    catsu++;
                }
            }
        }
    }

    /**
     * Loads the font and all bitmaps, sets the first units and paint, and ties the loop thread to
     * the surface callbacks.
     */
    public GameView(Context context) {
        super(context);

        coolfont = Typeface.createFromAsset(context.getAssets(), "font.otf");
        // First loop thread; it starts only once the surface exists.
        gameLoopThread = new GameLoopThread(this);

        holder = getHolder();

        kot1 = BitmapFactory.decodeResource(getResources(), R.drawable.kot1a);
        kot1b = BitmapFactory.decodeResource(getResources(), R.drawable.kot1b);
        tlo = BitmapFactory.decodeResource(getResources(), R.drawable.tlo);
        rura = BitmapFactory.decodeResource(getResources(), R.drawable.rura);
        chmurka1 = BitmapFactory.decodeResource(getResources(), R.drawable.chmurka1);
        chmurka2 = BitmapFactory.decodeResource(getResources(), R.drawable.chmurka2);
        blok1 = BitmapFactory.decodeResource(getResources(), R.drawable.blokerino1);
        blok1b = BitmapFactory.decodeResource(getResources(), R.drawable.blokerino1b);
        blok2 = BitmapFactory.decodeResource(getResources(), R.drawable.blokerino2);
        blok2b = BitmapFactory.decodeResource(getResources(), R.drawable.blokerino2b);
        miasto = BitmapFactory.decodeResource(getResources(), R.drawable.miasto);
        linka1 = BitmapFactory.decodeResource(getResources(), R.drawable.linka1);
        linka2 = BitmapFactory.decodeResource(getResources(), R.drawable.linka2);
        linka3 = BitmapFactory.decodeResource(getResources(), R.drawable.linka3);
        dziura = BitmapFactory.decodeResource(getResources(), R.drawable.dziura);
        doniczka = BitmapFactory.decodeResource(getResources(), R.drawable.doniczka);
        paczus = BitmapFactory.decodeResource(getResources(), R.drawable.paczus);
        odp1 = BitmapFactory.decodeResource(getResources(), R.drawable.odpadek1);
        odp2 = BitmapFactory.decodeResource(getResources(), R.drawable.odpadek2);
        odp3 = BitmapFactory.decodeResource(getResources(), R.drawable.odpadek3);
        odp4 = BitmapFactory.decodeResource(getResources(), R.drawable.odpadek4);
        menus = BitmapFactory.decodeResource(getResources(), R.drawable.menus);
        pbutton = BitmapFactory.decodeResource(getResources(), R.drawable.pbutton);
        pbutton2 = BitmapFactory.decodeResource(getResources(), R.drawable.pbutton2);
        button = BitmapFactory.decodeResource(getResources(), R.drawable.button);
        button2 = BitmapFactory.decodeResource(getResources(), R.drawable.button2);
        bialy1 = BitmapFactory.decodeResource(getResources(), R.drawable.bialy1a);
        bialy2 = BitmapFactory.decodeResource(getResources(), R.drawable.bialy1b);
        blue1 = BitmapFactory.decodeResource(getResources(), R.drawable.blue1a);
        blue2 = BitmapFactory.decodeResource(getResources(), R.drawable.blue1b);
        czarny1 = BitmapFactory.decodeResource(getResources(), R.drawable.czarny1a);
        czarny2 = BitmapFactory.decodeResource(getResources(), R.drawable.czarny1b);
        epic1 = BitmapFactory.decodeResource(getResources(), R.drawable.epic1a);
        epic2 = BitmapFactory.decodeResource(getResources(), R.drawable.epic1b);
        fire1 = BitmapFactory.decodeResource(getResources(), R.drawable.fire1a);
        fire2 = BitmapFactory.decodeResource(getResources(), R.drawable.fire1b);
        gold1 = BitmapFactory.decodeResource(getResources(), R.drawable.gold1a);
        gold2 = BitmapFactory.decodeResource(getResources(), R.drawable.gold1b);
        jogurt1 = BitmapFactory.decodeResource(getResources(), R.drawable.jogurt1a);
        jogurt2 = BitmapFactory.decodeResource(getResources(), R.drawable.jogurt1b);
        kolor1 = BitmapFactory.decodeResource(getResources(), R.drawable.kolor1a);
        kolor2 = BitmapFactory.decodeResource(getResources(), R.drawable.kolor1b);
        krem1 = BitmapFactory.decodeResource(getResources(), R.drawable.krem1a);
        krem2 = BitmapFactory.decodeResource(getResources(), R.drawable.krem1b);
        roz1 = BitmapFactory.decodeResource(getResources(), R.drawable.roz1a);
        roz2 = BitmapFactory.decodeResource(getResources(), R.drawable.roz1b);
        rudy1 = BitmapFactory.decodeResource(getResources(), R.drawable.rudy1a);
        rudy2 = BitmapFactory.decodeResource(getResources(), R.drawable.rudy1b);
        slonce1 = BitmapFactory.decodeResource(getResources(), R.drawable.slonce1a);
        slonce2 = BitmapFactory.decodeResource(getResources(), R.drawable.slonce1b);
        szal1 = BitmapFactory.decodeResource(getResources(), R.drawable.szal1a);
        szal2 = BitmapFactory.decodeResource(getResources(), R.drawable.szal1b);
        trusk1 = BitmapFactory.decodeResource(getResources(), R.drawable.trusk1a);
        trusk2 = BitmapFactory.decodeResource(getResources(), R.drawable.trusk1b);
        woda1 = BitmapFactory.decodeResource(getResources(), R.drawable.woda1a);
        woda2 = BitmapFactory.decodeResource(getResources(), R.drawable.woda1b);
        zielony1 = BitmapFactory.decodeResource(getResources(), R.drawable.zielony1a);
        zielony2 = BitmapFactory.decodeResource(getResources(), R.drawable.zielony1b);
        zly1 = BitmapFactory.decodeResource(getResources(), R.drawable.zly1a);
        zly2 = BitmapFactory.decodeResource(getResources(), R.drawable.zly1b);

        alien1 = BitmapFactory.decodeResource(getResources(), R.drawable.alien1);
        alien2 = BitmapFactory.decodeResource(getResources(), R.drawable.alien2);
        clown1 = BitmapFactory.decodeResource(getResources(), R.drawable.clown1);
        clown2 = BitmapFactory.decodeResource(getResources(), R.drawable.clown2);
        czeko1 = BitmapFactory.decodeResource(getResources(), R.drawable.czeko1);
        czeko2 = BitmapFactory.decodeResource(getResources(), R.drawable.czeko2);
        fiolet1 = BitmapFactory.decodeResource(getResources(), R.drawable.fiolet1);
        fiolet2 = BitmapFactory.decodeResource(getResources(), R.drawable.fiolet2);
        jask1 = BitmapFactory.decodeResource(getResources(), R.drawable.jask1);
        jask2 = BitmapFactory.decodeResource(getResources(), R.drawable.jask2);
        ninja1 = BitmapFactory.decodeResource(getResources(), R.drawable.ninja1);
        ninja2 = BitmapFactory.decodeResource(getResources(), R.drawable.ninja2);
        nuke1 = BitmapFactory.decodeResource(getResources(), R.drawable.nuke1);
        nuke2 = BitmapFactory.decodeResource(getResources(), R.drawable.nuke2);
        pirate1 = BitmapFactory.decodeResource(getResources(), R.drawable.pirate1);
        pirate2 = BitmapFactory.decodeResource(getResources(), R.drawable.pirate2);
        robot1 = BitmapFactory.decodeResource(getResources(), R.drawable.robot1);
        robot2 = BitmapFactory.decodeResource(getResources(), R.drawable.robot2);
        santa1 = BitmapFactory.decodeResource(getResources(), R.drawable.santa1);
        santa2 = BitmapFactory.decodeResource(getResources(), R.drawable.santa2);
        usa1 = BitmapFactory.decodeResource(getResources(), R.drawable.usa1);
        usa2 = BitmapFactory.decodeResource(getResources(), R.drawable.usa2);
        wojsk1 = BitmapFactory.decodeResource(getResources(), R.drawable.wojsk1);
        wojsk2 = BitmapFactory.decodeResource(getResources(), R.drawable.wojsk2);
        menus2 = BitmapFactory.decodeResource(getResources(), R.drawable.menus2);

        // These units hold until initiate replaces them.
        unitx = (int)MyActivity.width / 16;
        unity = (int)MyActivity.height / 9;

        // paint is 28-point white text; the drawing in this class uses paint2 from initiate.
        paint = new Paint();
        paint.setTypeface(coolfont);
        paint.setColor(Color.WHITE);
        paint.setTextSize(28f);

        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // join can be interrupted, so the loop repeats until the thread has ended. The
                // callback therefore does not return while the loop thread still runs.
                boolean retry = true;
                gameLoopThread.setRunning(false);
                while (retry) {
                    try {
                        gameLoopThread.join();
                        retry = false;
                    }
                    catch (InterruptedException e) {

                    }
                }
                // A thread starts only once, so the next surfaceCreated starts a new loop.
                gameLoopThread = new GameLoopThread(GameView.this);
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // surfaceDestroyed replaces the thread after joining it, so each start here runs
                // on a fresh thread object.
                gameLoopThread.setRunning(true);
                gameLoopThread.start();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

        });
    }

    /**
     * Paints back to front, so later draws cover earlier ones: sky, city, clouds, buildings,
     * lines, pipes, pickups, obstacles, cats, then the score. It needs cat1, cat2 and paint2 from
     * initiate.
     */
    protected void drawGame(Canvas canvas) {

        canvas.drawBitmap(tlo, null, new RectF(0, 0, MyActivity.width, MyActivity.height), null);
        canvas.drawBitmap(miasto, null, new RectF(0, miastoy, MyActivity.width, miastoy+unity*5), null);
        canvas.drawBitmap(chmurka1, null, new RectF(chmurka1x, chmurka1y, chmurka1x+unitx*3, chmurka1y+unity*2), null);
        canvas.drawBitmap(chmurka2, null, new RectF(chmurka2x, chmurka2y, chmurka2x+unitx*3, chmurka2y+unity*2), null);

        // With dway equal to one screen height, blok1by > -height means the bottom of the first
        // left building is still below the top of the screen.
        if(blok1by > -MyActivity.height) {
                canvas.drawBitmap(blok1, null, new RectF(blokAx, blok1y, MyActivity.width+unitx, blok1y+bloky), null);
                canvas.drawBitmap(blok1b, null, new RectF(-unitx, blok1by, blokBx, blok1by+dway), null);
        }

        // The second and third pairs are always drawn, because bloki wraps them back below the
        // screen.
        canvas.drawBitmap(blok2, null, new RectF(blokAx, blok2y, MyActivity.width+unitx, blok2y+bloky), null);
        canvas.drawBitmap(blok2b, null, new RectF(-unitx, blok2by, blokBx, blok2by+dway), null);

        canvas.drawBitmap(blok2, null, new RectF(blokAx, blok3y, MyActivity.width+unitx, blok3y+bloky), null);
        canvas.drawBitmap(blok2b, null, new RectF(-unitx, blok3by, blokBx, blok3by+dway), null);

        canvas.drawBitmap(linka1, null, new RectF(linkax, linka1y, linka2x, linka1y+unity), null);
        canvas.drawBitmap(linka2, null, new RectF(linkax, linka2y, linka2x, linka2y+unity), null);
        canvas.drawBitmap(linka3, null, new RectF(linkax, linka3y, linka2x, linka3y+unity), null);

        canvas.drawBitmap(rura, null, new RectF(rura1x, 0, rura1x+unitx, MyActivity.height), null);
        canvas.drawBitmap(rura, null, new RectF(rura2x, 0, rura2x+unitx, MyActivity.height), null);
        canvas.drawBitmap(rura, null, new RectF(rura3x, 0, rura3x+unitx, MyActivity.height), null);

        // Only the filled slots are drawn, up to each counter.
        for(int i = 0; i < myszcounter; i++) {
            m[i].draw(canvas);
        }

        for(int i = 0; i < myszcounter2; i++) {
            m[i].draw(canvas);
        }

        for(int i = 0; i < spawncounter; i++) {
            p[i].draw(canvas);
        }

        for(int i = 0; i < spawncounter2; i++) {
            p[i].draw(canvas);
        }

        // Cats go after obstacles so they stay on top.
        cat1.draw(canvas);
        cat2.draw(canvas);

        // An icon half a unit square sits at (40, 55), with the point count to its right at
        // baseline 90 and the distance above it at baseline 50.
        canvas.drawBitmap(paczus, null, new RectF(40, 55, unitx/2+40, unity/2+55), null);
        canvas.drawText("Meters: " + meters, 40, 50, paint2);
        canvas.drawText("" + points, 80, 90, paint2);
    }

    /**
     * Draws the scene, then the panel for trybmenu at ymenusa: 1 is the main menu bitmap, 2 the
     * skin grid and 3 the stats with a Play button. The score is drawn again last so it stays
     * above the panel.
     */
    protected void drawMenus(Canvas canvas) {
        drawGame(canvas);

        if(trybmenu == 1) canvas.drawBitmap(menus, null, new RectF(0, ymenusa, MyActivity.width, ymenusa+MyActivity.height), null);
        if(trybmenu == 2) {
            canvas.drawBitmap(menus2, null, new RectF(0, ymenusa, MyActivity.width, ymenusa + MyActivity.height), null);
            drawButton(canvas);
        }
        if(trybmenu == 3) {
            canvas.drawBitmap(menus2, null, new RectF(0, ymenusa, MyActivity.width, ymenusa + MyActivity.height), null);
            // Stats lines sit at fixed screen fractions, 5 percent of the height apart.
            canvas.drawText("Best Score: " + BEST_SCORE, MyActivity.width*0.3f, MyActivity.height*0.25f, paint2);
            canvas.drawText("Games Played: " + GAMES_PLAYED, MyActivity.width*0.3f, MyActivity.height*0.3f, paint2);
            canvas.drawText("Total donuts: " + oglpkt, MyActivity.width*0.3f, MyActivity.height*0.35f, paint2);
            canvas.drawText("Cats Unlocked: " + catsu, MyActivity.width*0.3f, MyActivity.height*0.4f, paint2);

            // The button is two units wide, from 0.9 units left of the middle to 1.1 right, and
            // 1.5 to 2.5 units down. That lies inside the y < 3 units band that dispatchTouchEvent
            // treats as going back.
            canvas.drawBitmap(button, null, new RectF(MyActivity.width / 2.0f + unitx * 0.1f - unitx, unity * 1.5f, MyActivity.width / 2.0f + unitx + unitx * 0.1f, unity * 2.5f), null);
            canvas.drawText("    Play!", MyActivity.width / 2.0f - unitx, unity * 2.2f, paint2);

            canvas.drawText("Follow me on twiiter: @sampledev", MyActivity.width*0.1f, MyActivity.height*0.7f, paint2);
            canvas.drawText("Visit my website: catstudio.example", MyActivity.width*0.1f, MyActivity.height*0.75f, paint2);
        }

        canvas.drawText("Meters: " + meters, 40, 50, paint2);
        canvas.drawText("" + points, 80, 90, paint2);
    }

    /**
     * Draws the 3 x 9 skin grid, where z picks the column and x the row. Cell (z, x) has its left
     * edge at unitx * (1.5 + 2.1 z) and its top at unity * (3 + 1.2 x), and is 2 x 1 units; with
     * 120-pixel units cell (1, 2) spans x 432 to 672 and y 648 to 768. sprawdzprzycisk hit-tests
     * the same rectangles, so the two must change together.
     */
    public void drawButton(Canvas canvas) {

        for(int z = 0; z < 3; z++) {
            for (int x = 0; x <= 8; x++) {


                // Each cell is drawn in layers: base, highlight if selected, price if locked,
                // owned base, owned highlight, then the skin icon. Later layers cover earlier
                // ones.
                canvas.drawBitmap(pbutton, null, new RectF(unitx * 1.5f + unitx * 2 * z + unitx * 0.1f * z, unity * 3 + unity * x + unity * 0.2f * x,
                unitx * 1.5f + unitx * 2 + unitx * 2 * z + unitx * 0.1f * z, unity * 3 + unity * x + unity + unity * 0.2f * x), null);

                if(xprzycisk == x && yprzycisk == z) {
                    canvas.drawBitmap(pbutton2, null, new RectF(unitx * 1.5f + unitx * 2 * z + unitx * 0.1f * z, unity * 3 + unity * x + unity * 0.2f * x,
                            unitx * 1.5f + unitx * 2 + unitx * 2 * z + unitx * 0.1f * z, unity * 3 + unity * x + unity + unity * 0.2f * x), null);
                }

                if(unloc[z][x] == false) {
                    // Leading spaces push the price right within the cell; its baseline is 0.65
                    // units below the cell top.
                    canvas.drawText("      " + value[z][x], unitx * 1.5f + unitx * 2 * z + unitx * 0.1f * z, unity * 3 + unity * x + unity * 0.2f * x + unity * 0.65f, paint2);
                }

                // sprawdzanie czy kot odblokowany albo przycisk
                if(unloc[z][x] == true) {
                    canvas.drawBitmap(button, null, new RectF(unitx * 1.5f + unitx * 2 * z + unitx * 0.1f * z, unity * 3 + unity * x + unity * 0.2f * x,
                            unitx * 1.5f + unitx * 2 + unitx * 2 * z + unitx * 0.1f * z, unity * 3 + unity * x + unity + unity * 0.2f * x), null);
                }

                if(unloc[z][x] == true && xprzycisk == x && yprzycisk == z) {
                    canvas.drawBitmap(button2, null, new RectF(unitx * 1.5f + unitx * 2 * z + unitx * 0.1f * z, unity * 3 + unity * x + unity * 0.2f * x,
                            unitx * 1.5f + unitx * 2 + unitx * 2 * z + unitx * 0.1f * z, unity * 3 + unity * x + unity + unity * 0.2f * x), null);
                }


                // rysowaine kotka na selekcie
                if(unloc[z][x] == true) {
                    if(z == 0 && x == 0) {
                        cat1.image = kot1b;
                        cat1.image2 = kot1;
                    }
                    if(z == 0 && x == 1) {
                        cat1.image = bialy2;
                        cat1.image2 = bialy1;
                    }
                    if(z == 0 && x == 2) {
                        cat1.image = jogurt2;
                        cat1.image2 = jogurt1;
                    }
                    if(z == 0 && x == 3) {
                        cat1.image = krem2;
                        cat1.image2 = krem1;
                    }
                    if(z == 0 && x == 4) {
                        cat1.image = zielony2;
                        cat1.image2 = zielony1;
                    }
                    if(z == 0 && x == 5) {
                        cat1.image = rudy2;
                        cat1.image2 = rudy1;
                    }
                    if(z == 0 && x == 6) {
                        cat1.image = slonce2;
                        cat1.image2 = slonce1;
                    }
                    if(z == 0 && x == 7) {
                        cat1.image = szal2;
                        cat1.image2 = szal1;
                    }
                    if(z == 0 && x == 8) {
                        cat1.image = zly2;
                        cat1.image2 = zly1;
                    }
                    if(z == 1 && x == 0) {
                        cat1.image = czarny2;
                        cat1.image2 = czarny1;
                    }
                    if(z == 1 && x == 1) {
                        cat1.image = jask2;
                        cat1.image2 = jask1;
                    }
                    if(z == 1 && x == 2) {
                        cat1.image = alien2;
                        cat1.image2 = alien1;
                    }
                    if(z == 1 && x == 3) {
                        cat1.image = santa2;
                        cat1.image2 = santa1;
                    }
                    if(z == 1 && x == 4) {
                        cat1.image = czeko2;
                        cat1.image2 = czeko1;
                    }
                    if(z == 1 && x == 5) {
                        cat1.image = wojsk2;
                        cat1.image2 = wojsk1;
                    }
                    if(z == 1 && x == 6) {
                        cat1.image = woda2;
                        cat1.image2 = woda1;
                    }
                    if(z == 1 && x == 7) {
                        cat1.image = gold2;
                        cat1.image2 = gold1;
                    }
                    if(z == 1 && x == 8) {
                        cat1.image = clown2;
                        cat1.image2 = clown1;
                    }
                    if(z == 2 && x == 0) {
                        cat1.image = robot2;
                        cat1.image2 = robot1;
                    }
                    if(z == 2 && x == 1) {
                        cat1.image = nuke2;
                        cat1.image2 = nuke1;
                    }
                    if(z == 2 && x == 2) {
                        cat1.image = roz2;
                        cat1.image2 = roz1;
                    }
                    if(z == 2 && x == 3) {
                        cat1.image = kolor2;
                        cat1.image2 = kolor1;
                    }
                    if(z == 2 && x == 4) {
                        cat1.image = epic2;
                        cat1.image2 = epic1;
                    }
                    if(z == 2 && x == 5) {
                        cat1.image = fire2;
                        cat1.image2 = fire1;
                    }
                    if(z == 2 && x == 6) {
                        cat1.image = trusk2;
                        cat1.image2 = trusk1;
                    }
                    if(z == 2 && x == 7) {
                        cat1.image = pirate2;
                        cat1.image2 = pirate1;
                    }
                    if(z == 2 && x == 8) {
                        cat1.image = ninja2;
                        cat1.image2 = ninja1;
                    }
                    // The icon is one unit wide, from half a unit to 1.5 units into the cell, and
                    // spans the full cell height.
                    canvas.drawBitmap(cat1.image, null, new RectF((unitx * 1.5f + unitx * 2 * z + unitx * 0.1f * z)+unitx/2, unity * 3 + unity * x + unity * 0.2f * x,
                                unitx * 1.5f + unitx * 2 * z + unitx * 0.1f * z+unitx*1.5f, unity * 3 + unity * x + unity * 0.2f * x + unity), null);
                }
            }

        }
        // Same Play button as on the stats screen; taps above 3 units start a run from this
        // screen.
        canvas.drawBitmap(button, null, new RectF(MyActivity.width/2.0f + unitx * 0.1f - unitx, unity * 1.5f, MyActivity.width/2.0f + unitx + unitx * 0.1f, unity * 2.5f), null);
        canvas.drawText("    Play!", MyActivity.width / 2.0f - unitx, unity * 2.2f, paint2);
    }

    /**
     * Selects the tapped cell whether it is locked or not. A purchase needs at least the price in
     * points: with 50 points a 50-priced cat is bought. A cell is bought and charged only once.
     */
    public void sprawdzprzycisk(float touchX, float touchY) {
        // Tests the same rectangles as drawButton. The comparisons are strict, so a touch exactly
        // on an edge or in the 0.1- and 0.2-unit gaps matches no cell and leaves the selection as
        // it was. Cells don't overlap, so at most one matches.
        for(int z = 0; z < 3; z++) {
            for (int x = 0; x <= 8; x++) {

                if (touchX > unitx * 1.5f + unitx * 2 * z + unitx * 0.1f * z && touchY > unity * 3 + unity * x + unity * 0.2f * x
                        && touchX < unitx * 1.5f + unitx * 2 + unitx * 2 * z + unitx * 0.1f * z && touchY < unity * 3 + unity * x + unity + unity * 0.2f * x) {

                    xprzycisk = x;
                    yprzycisk = z;

                    // The price is checked before ownership, but only a locked cell is charged.
                    if(value[z][x] <= points) {
                        if(unloc[z][x] == false) {
                            unloc[z][x] = true;
                            points -= value[z][x];
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the game step, then lifts the panel by unity / 3 (integer division) per call until it
     * is at most 30. With unity 120 and height 1920 it moves 40 per call from 2880 and stops at 0
     * after 72 calls.
     */
    public void updateMenus() {
        update();

        if(ymenusa > 30) ymenusa -= unity/3;

        // The best score rises to meters as soon as the run passes it, even mid-run.
        if(BEST_SCORE < meters) BEST_SCORE = meters;
    }

    /**
     * Clears to black, draws the menus with the scene under them, then draws the scene once more
     * on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        canvas.drawColor(Color.BLACK);

        drawMenus(canvas);
        drawGame(canvas);
    }

    /**
     * Advances one frame in this order: scenery, spawning, obstacle hits, pickups, cat motion,
     * death and distance.
     */
    public void update() {

        bloki();

        // Obstacles may spawn only on frames where meters is a multiple of 50. nextInt(399) + 1
        // ranges from 1 to 399, so the roll passes for 349 of the 399 values.
        if(meters % 50 == 0) {
            Random r = new Random();
            if (r.nextInt(399) + 1 > 50) {

                // spawncounter fills slots 0 to 4, and reaching 4 resets spawncounter2. Once
                // spawncounter is 5, spawncounter2 overwrites slots 0 to 4. When that counter also
                // reaches 5, the next passing roll only sets spawncounter to 0 and the cycle
                // restarts from slot 0.
                if (spawncounter < 5) {
                    p[spawncounter] = new Przeszkoda();
                    p[spawncounter].spawn(0);
                    spawncounter++;
                    if (spawncounter == 4)
                        spawncounter2 = 0;
                } else if (spawncounter >= 5 && spawncounter2 < 5) {
                    p[spawncounter2] = new Przeszkoda();
                    p[spawncounter2].spawn(0);
                    spawncounter2++;
                } else spawncounter = 0;
            }
        }

        // Pickups roll on frames where meters leaves 20 after division by 40, halfway between
        // obstacle-style steps.
        if(meters % 40 == 20) {
            Random r = new Random();

            // The pickup chance grows with distance. At meters 20 the roll ranges from 1 to 204
            // and passes for 54 values; at 1020 it ranges from 1 to 404 and passes for 254.
            if(r.nextInt(meters/5 + 200) + 1 > 150) {

                // Same ring scheme as the obstacles, on m with myszcounter and myszcounter2.
                if (myszcounter < 5) {
                    m[myszcounter] = new Punkt();
                    m[myszcounter].spawn();
                    myszcounter++;
                    if (myszcounter == 4)
                        myszcounter2 = 0;
                } else if (myszcounter >= 5 && myszcounter2 < 5) {
                    m[myszcounter2] = new Punkt();
                    m[myszcounter2].spawn();
                    myszcounter2++;
                } else myszcounter = 0;
            }
        }

        // Every filled obstacle moves and is tested against both cats. A hit on cat1 sets lewy
        // true and a hit on cat2 sets it false, so if both cats are hit in one frame, cat2 counts
        // as the dead one.
        for(int i = 0; i < spawncounter; i++) {
            p[i].update();
            if(p[i].kolizja(cat1.x, cat1.y, cat1.w, cat1.h)) {
                p[i].rozwal();
                lewy = true;
                alive = false;
            }
            if(p[i].kolizja(cat2.x, cat2.y, cat2.w, cat2.h)) {
                p[i].rozwal();
                lewy = false;
                alive = false;
            }
        }

        // This second range runs only when spawncounter2 exceeds spawncounter.
        for(int i = spawncounter; i < spawncounter2; i++) {
            p[i].update();
            if(p[i].kolizja(cat1.x, cat1.y, cat1.w, cat1.h)) {
                p[i].rozwal();
                lewy = true;
                alive = false;
            }
            if(p[i].kolizja(cat2.x, cat2.y, cat2.w, cat2.h)) {
                p[i].rozwal();
                lewy = false;
                alive = false;
            }
        }

        // Pickups move and score only while alive. Each cat is tested separately, and each hit
        // adds one point.
        if(alive) {
            for(int i = 0; i < myszcounter; i++) {
                m[i].update();
                if(m[i].kolizja(cat1.x, cat1.y, cat1.w, cat1.h)) {
                    points++;
                    m[i].usun();
                }
                if(m[i].kolizja(cat2.x, cat2.y, cat2.w, cat2.h)) {
                    points++;
                    m[i].usun();
                }
            }

            for(int i = myszcounter; i < myszcounter2; i++) {
                m[i].update();
                if(m[i].kolizja(cat1.x, cat1.y, cat1.w, cat1.h)) {
                    points++;
                    m[i].usun();
                }
                if(m[i].kolizja(cat2.x, cat2.y, cat2.w, cat2.h)) {
                    points++;
                    m[i].usun();
                }
            }
        }

        // Cats update every frame, even after death. While alive is false, the cat named by lewy
        // gets dednij on every frame.
        cat1.update();
        cat2.update();

        if(!alive) {
            if(lewy) cat1.dednij();
            if(!lewy) cat2.dednij();
        }

        // Distance counts only live frames, so it stops at the collision.
        if (alive) meters++;
    }

    /**
     * oglpkt is points plus the prices of owned cells, and catsu is the count of owned cells;
     * initiate sets both and the stats screen shows them.
     */
    int oglpkt, catsu;

    /**
     * Moves the scenery up by blokspeed per call and wraps pieces that have left the top. With
     * unity 120 that is 13.2 pixels per call.
     */
    public void bloki() {

        blokspeed = unity*0.11f;

        // The city drifts slowly downward, 0.0002 units per call.
        miastoy += unity * 0.0002f;

        // The first pair moves only while blok2y is above -height. It is never wrapped, unlike
        // pairs 2 and 3.
        if(blok2y > -MyActivity.height) {
            blok1y -= blokspeed;
            blok1by -= blokspeed;
        }

        blok3y -= blokspeed;
        blok2y -= blokspeed;

        blok2by -= blokspeed;
        blok3by -= blokspeed;

        linka1y -= blokspeed;
        linka2y -= blokspeed;
        linka3y -= blokspeed;

        // A line wraps back to the screen bottom once it is more than 50 pixels above the top.
        if(linka1y < -50) linka1y = MyActivity.height;
        if(linka2y < -50) linka2y = MyActivity.height;
        if(linka3y < -50) linka3y = MyActivity.height;

        // A building in pair 2 or 3 wraps to 10 pixels above the bottom once it is wholly above
        // the screen. Right and left halves wrap on their own, since their tops differ by two
        // units.
        if(blok2y < -bloky) blok2y = MyActivity.height-10;
        if(blok3y < -bloky) blok3y = MyActivity.height-10;

        if(blok2by < -bloky) blok2by = MyActivity.height-10;
        if(blok3by < -bloky) blok3by = MyActivity.height-10;

    }

    /**
     * getAction is compared unmasked, so only the first finger's ACTION_DOWN enters the case; a
     * second finger arrives as a pointer-down code, and every other action returns true.
     */
    @Override

    public boolean dispatchTouchEvent(MotionEvent ev) {

        final int eventaction = ev.getAction();

        switch (eventaction) {
            case MotionEvent.ACTION_DOWN: {
                int x = (int) ev.getX();
                int y = (int) ev.getY();

                // While dead, menu taps count only once ymenusa is below 200, that is, once the
                // panel has nearly finished sliding in.
                if(!alive) {
                    if(ymenusa < 200) {
                        if(trybmenu == 1) {
                            // The main menu splits taps by y: above 6.5 units starts a run, 7.3 to
                            // 9.5 opens skins, and the rest, including 6.5 to 7.3, opens stats.
                            // With unity 120, y 700 starts a run, y 1000 opens skins and y 820
                            // opens stats.
                            if (y < unity * 6.5f) {
                                // initiate resets the panel and counts a game, and then meters and
                                // alive restart the run.
                                initiate();
                                meters = 0;
                                alive = true;
                            }
                            else if(y > unity * 7.3f && y < unity * 9.5f) {
                                trybmenu = 2;
                            }
                            else {
                                trybmenu = 3;
                            }
                        }
                        else if (trybmenu == 2) {
                            x1 = (int) ev.getX();
                            y1 = (int) ev.getY();

                            // The grid begins 3 units down, so one tap cannot both pick a cell and
                            // start a run.
                            sprawdzprzycisk(x, y);

                            if (y < unity * 3) {
                                initiate();
                                meters = 0;
                                trybmenu = 1;
                                alive = true;
                            }
                        } // tryb 2.
                        else if (trybmenu == 3) {
                            // On the stats screen, any tap above 3 units, including on the Play
                            // button drawn there, returns to the main menu without starting a run.
                            if (y < unity * 3) {
                                trybmenu = 1;
                            }
                        } // tryb 3.
                    }

                }
                else {
                    // jesli zywy
                    if (x < MyActivity.width / 2.0f) {
                        if (!cat1.lot)
                            cat1.skacz();
                        // A tap on a half returns false, whether or not the cat jumped.
                        return false;
                    } else if (x > MyActivity.width / 2.0f) {
                        if (!cat2.lot)
                            cat2.skacz();
                        return false;
                    }
                }
            }
        }
        // True for menu taps, other actions and a tap at the exact middle.
        return true;
    }
}
