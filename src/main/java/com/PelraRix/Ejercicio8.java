/*
 * Shows a scaled picture with 72 selectable points over it and a row of four buttons below, inside
 * a vertically scrolling view. onCreate loads the saved selection flags, reads the screen size,
 * picks a width fraction from the aspect ratio, scales the bitmap, and derives every point centre
 * and button edge from that fraction. The inner view reads those shared fields to measure, draw
 * and hit-test. Touching a point flips its flag and redraws, and each redraw writes all flags back
 * to shared preferences, so the selection survives leaving the screen. The second button compares
 * the flags against fixed row patterns and shows a toast with the result; the first and third open
 * other screens, and the fourth clears the flags after confirmation.
 */
package com.PelraRix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import java.util.Arrays;

public class Ejercicio8 extends Activity {
	
	/**
	 * Full-size bitmap decoded from the drawable; it only serves as the source for the scaled
	 * copy.
	 */
	Bitmap imagen;
	/**
	 * Scaled copy that is actually drawn; its width is the used fraction of the screen width and
	 * its height keeps the picture's proportions.
	 */
	Bitmap nueva;
	
	/**
	 * One selection flag per point, indexed group*24 + row*6 + column for 3 groups of 4 rows of 6
	 * points; the same index picks the centre in x and y and the preference key.
	 */
	boolean[] pulsacion=new boolean[72];
	
	/**
	 * Grid step and picture size share one unit; once the bitmap width in pixels is known they
	 * convert the step to pixels.
	 */
	final double paso_min_cm=0.25;
	final double alto_imag_cm=8.81;
	final double ancho_imag_cm=6.47;
	/**
	 * The height-to-width ratio. The scaled bitmap keeps the image proportions because of it.
	 */
	final double rel_imagen=alto_imag_cm/ancho_imag_cm;
	/**
	 * Pixels per grid step of the scaled picture; neighbouring points sit two steps apart, and one
	 * step is the half-size of each touch box.
	 */
	double pasopixel;
	
	/**
	 * Screen height and width in pixels, and the offsets that centre the scaled bitmap; cx is the
	 * left offset used both for drawing and for the point centres.
	 */
	int h,w,cx,cy;	
	
	/**
	 * Pixel centres of the 72 points in view coordinates, filled in onCreate and read by onDraw
	 * and onTouchEvent.
	 */
	int x[]=new int[72];
	int y[]=new int[72];
	
	/**
	 * Double copies of the screen size so the aspect ratio is computed in floating point; dividing
	 * the int fields would truncate, for example 800/480 to 1 instead of about 1.667.
	 */
	double alto;
	double ancho;
	double porcentaje_alto_ancho;
	
	/**
	 * Outer edges of the button row; inicio_y is the top and fin_y the bottom, with y growing
	 * downward.
	 */
	int inicio_x,fin_x,inicio_y,fin_y;
	/**
	 * Left edges of the second to fourth buttons, used for the divider lines.
	 */
	int inicio_x_boton_2,inicio_x_boton_3,inicio_x_boton_4;
	
	DisplayMetrics medidas=new DisplayMetrics();
	
	/**
	 * Dot radius, 1.4% of the screen width; it also sets the line width and text size in onDraw.
	 */
	int radio;
	
	/**
	 * Fraction of the screen width given to the picture and the button row; 0.9 holds unless
	 * onCreate finds a wider screen.
	 */
	double porcentaje_ancho_pantalla_usado=0.9;
	/**
	 * Button row height as a fraction of screen height, set to 0.07 in onCreate.
	 */
	double porcentaje_alto_boton;
	/**
	 * Left margin as a fraction of width; each value onCreate pairs with the width fraction leaves
	 * the same margin on the right, for example 0.05 + 0.9 leaves 0.05.
	 */
	double porcentaje_inicio_fin_x_botones=0.05;
	/**
	 * Bottom of the picture as a fraction of screen height, used to place the button row just
	 * below it.
	 */
	double porcentaje_fin_y_imagen;
	int ancho_botones;
	/**
	 * Centres of the four button labels, halfway between each pair of edges, and their shared
	 * baseline.
	 */
	int posicion_x_text_1,posicion_x_text_2,posicion_x_text_3,posicion_x_text_4;
	int posicion_y_text;
	
	/**
	 * Restores the flags first so the first draw shows the saved selection, then derives all sizes
	 * from the screen metrics. The button fields are assigned after setContentView, which works
	 * because measuring and drawing only run after onCreate returns.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same file name is used when saving in onDraw, so the flags written there are the
        // ones read here.
        SharedPreferences sharedPref = getSharedPreferences("Preferencias_LCC", MODE_PRIVATE);
        CargarPreferencias(sharedPref);
        getWindowManager().getDefaultDisplay().getMetrics(medidas);
        h=medidas.heightPixels;
        w=medidas.widthPixels;
        
        alto=h;
        ancho=w;
        porcentaje_alto_ancho=alto/ancho;
        
        // For w=480 this gives a radius of 6 pixels.
        radio=(int) (0.014*w);
        
        // Example: 480x800 gives a ratio of about 1.667, so neither branch applies and 0.9/0.05
        // stay; a ratio of 1.45 takes 0.80/0.10.
        if(porcentaje_alto_ancho<1.52){
        	porcentaje_ancho_pantalla_usado=0.80;
        	porcentaje_inicio_fin_x_botones=0.10;
        }
        
        // Both checks run in turn, so a ratio below 1.4 first takes the branch above and is then
        // overridden; 768x1024 (about 1.333) ends at 0.70/0.15, while 240x320 has the same ratio
        // but an area of 76800 and goes back to 0.90/0.05.
        if(porcentaje_alto_ancho<1.4){
        	porcentaje_ancho_pantalla_usado=0.70;
        	porcentaje_inicio_fin_x_botones=0.15;
        	if((h*w)<=(320*240)){//<= para que si es resolución de gráficos 3 (320*240) este cogido, y para que sí es resolución de gráficos 4 menores de 480*480 (si hay: 480*320) también lo cojan
	        	porcentaje_ancho_pantalla_usado=0.90;
	        	porcentaje_inicio_fin_x_botones=0.05;
        	}
        }
        
        imagen=BitmapFactory.decodeResource(getResources(), R.drawable.ej8_300);
        // For w=480 at 0.9 the scaled bitmap is 432 pixels wide and about 588 high, since the
        // ratio is about 1.362.
        nueva=Bitmap.createScaledBitmap(imagen,(int) (w*porcentaje_ancho_pantalla_usado),(int) (porcentaje_ancho_pantalla_usado*rel_imagen*w),true);
        cx=(w-nueva.getWidth())/2;
        cy=(h-nueva.getHeight())/2;
        
        // Scaled width in pixels over the picture width, times the step; for a 432 pixel wide
        // picture this is about 16.69 pixels.
        pasopixel=(paso_min_cm*porcentaje_ancho_pantalla_usado*w)/ancho_imag_cm;
        
        //PRIMER NOR (0)
        x[0]=(int)((1+cx)+(3*pasopixel));
        y[0]=(int)(4+(5*pasopixel));
        
        // k runs on across all three loops, so each group fills the next 24 slots; each loop's
        // first pass rewrites the base entry with the same value, which is why the base must be
        // set before the loop.
        int k=0;
        // Rows i and columns j are two steps apart; with pasopixel about 16.69 the centres x[0..5]
        // are about 33 pixels apart, and k = i*6 + j within the group.
        for(int i=0;i<4;i++){
        	for(int j=0;j<6;j++){
        		x[k]=(int) (x[0]+(j*2*pasopixel));
        		y[k]=(int) (y[0]+(i*2*pasopixel));       		
        		k++;
        	}
        }
        
        //SEGUNDO NOR (1)
        x[24]=(int)((1+cx)+(3*pasopixel));
        // Group 1 starts 10 steps below group 0, whose four rows span 6 steps.
        y[24]=(int)(4+(15*pasopixel));
        
        for(int i=0;i<4;i++){
        	for(int j=0;j<6;j++){
        		x[k]=(int) (x[24]+(j*2*pasopixel));
        		y[k]=(int) (y[24]+(i*2*pasopixel));
        		k++;
        	}
        }
        
        //TERCER NOR (2)
        x[48]=(int)((1+cx)+(3*pasopixel));
        // Group 2 starts another 10 steps lower, at 25 steps.
        y[48]=(int)(4+(25*pasopixel));
        
        for(int i=0;i<4;i++){
        	for(int j=0;j<6;j++){
        		x[k]=(int) (x[48]+(j*2*pasopixel));
        		y[k]=(int) (y[48]+(i*2*pasopixel));        		
        		k++;
        	}
        }
        
        // The ScrollView lets the drawing view be taller than the screen; the view's height comes
        // from its onMeasure.
        Dibujo dibujo=new Dibujo(this);
    	ScrollView scroll=new ScrollView(this);
        scroll.addView(dibujo);
        setContentView(scroll);
        
        //"inicio_y" se considera parte superior, "fin_y" parte inferior; en botones os xy positivos
        //se considera: eje x positivo hacia la derecha; eje y positivo hacia abajo        
        
        inicio_x=(int) (w*porcentaje_inicio_fin_x_botones);
        // For margin 0.05 and w=480 this gives 24 and 456, matching the picture's left and right
        // edges.
        fin_x=(int) (inicio_x+w*porcentaje_ancho_pantalla_usado);
        
        // Uses the same height formula as the scaled bitmap, divided by the screen height.
        porcentaje_fin_y_imagen=(porcentaje_ancho_pantalla_usado*rel_imagen*w)/h;
        
        porcentaje_alto_boton=0.07;
        
        // The buttons start 2% of the screen height below the picture; for 480x800, 0.735 + 0.02
        // gives 604, and fin_y is 660.
        inicio_y=(int)((porcentaje_fin_y_imagen+0.02)*h);
        fin_y=(int)(inicio_y+porcentaje_alto_boton*h);
        
        // Each of the four buttons gets a quarter of the used width, 108 pixels out of 432.
        ancho_botones=(int) (w*porcentaje_ancho_pantalla_usado/4);
        
        inicio_x_boton_2=(int) ((w*porcentaje_inicio_fin_x_botones)+ancho_botones);
        inicio_x_boton_3=(int) ((w*porcentaje_inicio_fin_x_botones)+(2*ancho_botones));
        inicio_x_boton_4=(int) ((w*porcentaje_inicio_fin_x_botones)+(3*ancho_botones));
        
        // Label centres sit midway between edges; Align.CENTER in onDraw centres the text on them.
        posicion_x_text_1=inicio_x+(inicio_x_boton_2-inicio_x)/2;
        posicion_x_text_2=inicio_x_boton_2+(inicio_x_boton_3-inicio_x_boton_2)/2;
        posicion_x_text_3=inicio_x_boton_3+(inicio_x_boton_4-inicio_x_boton_3)/2;
        posicion_x_text_4=inicio_x_boton_4+(fin_x-inicio_x_boton_4)/2;
        
        // Baseline 5/8 of the way down the button; for h=800 the button is 56 high, so the
        // baseline is 35 below inicio_y, at 639.
        posicion_y_text=inicio_y+(int) (porcentaje_alto_boton*h*5/8);
    }
    
    /**
     * Custom view that draws everything and handles touches, reading the outer activity's fields
     * directly, so it relies on onCreate having filled them before it is measured or drawn.
     */
    public class Dibujo extends View{
		/**
		 * One Paint is reused for lines, text and dots; onDraw sets it back to black at the start,
		 * since drawing the dots leaves it blue.
		 */
		Paint paint = new Paint();
		
		public Dibujo(Context context){
			super(context);
		}
		
		/**
		 * Reports the full screen width and a height 15 pixels below the button row, ignoring the
		 * specs; for 480x800 that is 675, and the ScrollView scrolls when this is taller than the
		 * screen.
		 */
		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			setMeasuredDimension(w, fin_y+15);
		};
		
		/**
		 * Draws the picture, button frame, labels and selected dots, then saves the flags, so
		 * every change followed by invalidate ends up stored.
		 */
		@Override
		public void onDraw(Canvas canvas){
			// Drawn at y 0 rather than cy, matching the point centres, which are measured from the
			// top.
			canvas.drawBitmap(nueva, cx, 0, null);
			
			paint.setColor(Color.BLACK);
			// Integer division, so a radius of 6 gives a line width of 3.
			paint.setStrokeWidth(radio/2);
			// Four lines frame the row; the next three split it into four buttons.
			canvas.drawLine(inicio_x, inicio_y, fin_x, inicio_y, paint);
			canvas.drawLine(inicio_x, fin_y, fin_x, fin_y, paint);
			canvas.drawLine(inicio_x, inicio_y, inicio_x, fin_y, paint);
			canvas.drawLine(fin_x, inicio_y, fin_x, fin_y, paint);
			canvas.drawLine(inicio_x_boton_2, inicio_y, inicio_x_boton_2, fin_y, paint);
			canvas.drawLine(inicio_x_boton_3, inicio_y, inicio_x_boton_3, fin_y, paint);
			canvas.drawLine(inicio_x_boton_4, inicio_y, inicio_x_boton_4, fin_y, paint);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(radio*4);
			canvas.drawText(getString(R.string.save), posicion_x_text_1, posicion_y_text, paint);
			canvas.drawText(getString(R.string.check), posicion_x_text_2, posicion_y_text, paint);
			canvas.drawText(getString(R.string.tips), posicion_x_text_3, posicion_y_text, paint);
			canvas.drawText(getString(R.string.reset), posicion_x_text_4, posicion_y_text, paint);
			
			// Only selected points get a dot; unselected ones show the picture underneath.
			for(int i=0;i<pulsacion.length;i++){
				if(pulsacion[i]==true){
					paint.setColor(Color.BLUE);
					canvas.drawCircle(x[i], y[i], radio, paint);
				}
			}
			
			// Runs on every draw, so the stored state always matches what was last shown.
			SharedPreferences sharedPref = getSharedPreferences("Preferencias_LCC", MODE_PRIVATE);
	        GuardarPreferencias(sharedPref);
		}
		
		/**
		 * Finishes this screen before starting the next, so it is removed from the back stack; the
		 * selection is already stored by the last draw.
		 */
		public void Save() {
			Intent i = new Intent(Ejercicio8.this, GuardarSolucionEnArchivo.class);
        	Ejercicio8.this.finish();
        	startActivity(i);
		}
		
		/**
		 * Scores the three groups separately and accepts only when all three are right; a group is
		 * right when its four rows equal its four expected patterns in any order.
		 */
		public void Check() {
			// Number of groups found right, 0 to 3.
			int correcto=0;
			
			// Copies of the four 6-point rows of each group, filled from pulsacion below.
			boolean[] nor0_0=new boolean[6];
			boolean[] nor0_1=new boolean[6];
			boolean[] nor0_2=new boolean[6];
			boolean[] nor0_3=new boolean[6];
			
			boolean[] nor1_0=new boolean[6];
			boolean[] nor1_1=new boolean[6];
			boolean[] nor1_2=new boolean[6];
			boolean[] nor1_3=new boolean[6];
			
			boolean[] nor2_0=new boolean[6];
			boolean[] nor2_1=new boolean[6];
			boolean[] nor2_2=new boolean[6];
			boolean[] nor2_3=new boolean[6];
			
			// Expected rows: the listed columns must be selected and all others not; within each
			// group the four patterns differ, so at most one branch of each chain below can match
			// a row.
			boolean[] nor0_0_ok=new boolean[6];
			{nor0_0_ok[1]=true;
			nor0_0_ok[3]=true;
			nor0_0_ok[5]=true;}
			boolean[] nor0_1_ok=new boolean[6];
			{nor0_1_ok[1]=true;
			nor0_1_ok[3]=true;
			nor0_1_ok[4]=true;}
			boolean[] nor0_2_ok=new boolean[6];
			{nor0_2_ok[1]=true;
			nor0_2_ok[2]=true;
			nor0_2_ok[5]=true;}
			boolean[] nor0_3_ok=new boolean[6];
			{nor0_3_ok[0]=true;
			nor0_3_ok[3]=true;
			nor0_3_ok[5]=true;}
			
			boolean[] nor1_0_ok=new boolean[6];
			{nor1_0_ok[1]=true;
			nor1_0_ok[3]=true;
			nor1_0_ok[5]=true;}
			boolean[] nor1_1_ok=new boolean[6];
			{nor1_1_ok[1]=true;
			nor1_1_ok[2]=true;
			nor1_1_ok[4]=true;}
			boolean[] nor1_2_ok=new boolean[6];
			{nor1_2_ok[0]=true;
			nor1_2_ok[3]=true;
			nor1_2_ok[4]=true;}
			boolean[] nor1_3_ok=new boolean[6];
			{nor1_3_ok[0]=true;
			nor1_3_ok[2]=true;
			nor1_3_ok[5]=true;}
			
			boolean[] nor2_0_ok=new boolean[6];
			{nor2_0_ok[1]=true;
			nor2_0_ok[3]=true;
			nor2_0_ok[5]=true;}
			boolean[] nor2_1_ok=new boolean[6];
			{nor2_1_ok[1]=true;
			nor2_1_ok[3]=true;
			nor2_1_ok[4]=true;}
			boolean[] nor2_2_ok=new boolean[6];
			{nor2_2_ok[1]=true;
			nor2_2_ok[2]=true;
			nor2_2_ok[5]=true;}
			boolean[] nor2_3_ok=new boolean[6];
			{nor2_3_ok[0]=true;
			nor2_3_ok[3]=true;
			nor2_3_ok[5]=true;}
			
			// Row r of group g takes pulsacion[g*24 + r*6 + i].
			for(int i=0;i<nor0_0.length;i++){
				nor0_0[i]=pulsacion[i];
				nor0_1[i]=pulsacion[i+6];
				nor0_2[i]=pulsacion[i+12];
				nor0_3[i]=pulsacion[i+18];
				
				nor1_0[i]=pulsacion[i+24];
				nor1_1[i]=pulsacion[i+30];
				nor1_2[i]=pulsacion[i+36];
				nor1_3[i]=pulsacion[i+42];
				
				nor2_0[i]=pulsacion[i+48];
				nor2_1[i]=pulsacion[i+54];
				nor2_2[i]=pulsacion[i+60];
				nor2_3[i]=pulsacion[i+66];
			}
			
			// The chains try the four patterns for row 0, the three left for row 1 and the two
			// left for row 2, leaving one for row 3: 24 orders in all. Arrays.equals needs exact
			// equality, so one extra or missing dot in a row fails it. Example: rows in the order
			// pattern 1, 0, 2, 3 take the second top branch, then match row 1 to pattern 0, row 2
			// to 2 and row 3 to 3, adding one.
			if(Arrays.equals(nor0_0, nor0_0_ok)){
				if(Arrays.equals(nor0_1, nor0_1_ok)){
					if(Arrays.equals(nor0_2, nor0_2_ok)){
						if(Arrays.equals(nor0_3, nor0_3_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor0_2, nor0_3_ok)){
						if(Arrays.equals(nor0_3, nor0_2_ok)){
							correcto++;
						}
					}
				}else if(Arrays.equals(nor0_1, nor0_2_ok)){
					if(Arrays.equals(nor0_2, nor0_1_ok)){
						if(Arrays.equals(nor0_3, nor0_3_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor0_2, nor0_3_ok)){
						if(Arrays.equals(nor0_3, nor0_1_ok)){
							correcto++;
						}
					}
				}else if(Arrays.equals(nor0_1, nor0_3_ok)){
					if(Arrays.equals(nor0_2, nor0_1_ok)){
						if(Arrays.equals(nor0_3, nor0_2_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor0_2, nor0_2_ok)){
						if(Arrays.equals(nor0_3, nor0_1_ok)){
							correcto++;
						}
					}
				}
			}else if(Arrays.equals(nor0_0, nor0_1_ok)){
				if(Arrays.equals(nor0_1, nor0_0_ok)){
					if(Arrays.equals(nor0_2, nor0_2_ok)){
						if(Arrays.equals(nor0_3, nor0_3_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor0_2, nor0_3_ok)){
						if(Arrays.equals(nor0_3, nor0_2_ok)){
							correcto++;
						}
					}
				}else if(Arrays.equals(nor0_1, nor0_2_ok)){
					if(Arrays.equals(nor0_2, nor0_0_ok)){
						if(Arrays.equals(nor0_3, nor0_3_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor0_2, nor0_3_ok)){
						if(Arrays.equals(nor0_3, nor0_0_ok)){
							correcto++;
						}
					}
				}else if(Arrays.equals(nor0_1, nor0_3_ok)){
					if(Arrays.equals(nor0_2, nor0_0_ok)){
						if(Arrays.equals(nor0_3, nor0_2_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor0_2, nor0_2_ok)){
						if(Arrays.equals(nor0_3, nor0_0_ok)){
							correcto++;
						}
					}
				}
			}else if(Arrays.equals(nor0_0, nor0_2_ok)){
				if(Arrays.equals(nor0_1, nor0_0_ok)){
					if(Arrays.equals(nor0_2, nor0_1_ok)){
						if(Arrays.equals(nor0_3, nor0_3_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor0_2, nor0_3_ok)){
						if(Arrays.equals(nor0_3, nor0_1_ok)){
							correcto++;
						}
					}
				}else if(Arrays.equals(nor0_1, nor0_1_ok)){
					if(Arrays.equals(nor0_2, nor0_0_ok)){
						if(Arrays.equals(nor0_3, nor0_3_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor0_2, nor0_3_ok)){
						if(Arrays.equals(nor0_3, nor0_0_ok)){
							correcto++;
						}
					}
				}else if(Arrays.equals(nor0_1, nor0_3_ok)){
					if(Arrays.equals(nor0_2, nor0_0_ok)){
						if(Arrays.equals(nor0_3, nor0_1_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor0_2, nor0_1_ok)){
						if(Arrays.equals(nor0_3, nor0_0_ok)){
							correcto++;
						}
					}
				}
			}
			// Row 0 equal to pattern 3 is tested with a separate if, but since pattern 3 differs
			// from the other three it cannot match when an earlier branch did.
			if(Arrays.equals(nor0_0, nor0_3_ok)){
				if(Arrays.equals(nor0_1, nor0_0_ok)){
					if(Arrays.equals(nor0_2, nor0_1_ok)){
						if(Arrays.equals(nor0_3, nor0_2_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor0_2, nor0_2_ok)){
						if(Arrays.equals(nor0_3, nor0_1_ok)){
							correcto++;
						}
					}
				}else if(Arrays.equals(nor0_1, nor0_1_ok)){
					if(Arrays.equals(nor0_2, nor0_0_ok)){
						if(Arrays.equals(nor0_3, nor0_2_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor0_2, nor0_2_ok)){
						if(Arrays.equals(nor0_3, nor0_0_ok)){
							correcto++;
						}
					}
				}else if(Arrays.equals(nor0_1, nor0_2_ok)){
					if(Arrays.equals(nor0_2, nor0_0_ok)){
						if(Arrays.equals(nor0_3, nor0_1_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor0_2, nor0_1_ok)){
						if(Arrays.equals(nor0_3, nor0_0_ok)){
							correcto++;
						}
					}
				}
			}
			
			// Same search for group 1 with its own four patterns.
			if(Arrays.equals(nor1_0, nor1_0_ok)){
				if(Arrays.equals(nor1_1, nor1_1_ok)){
					if(Arrays.equals(nor1_2, nor1_2_ok)){
						if(Arrays.equals(nor1_3, nor1_3_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor1_2, nor1_3_ok)){
						if(Arrays.equals(nor1_3, nor1_2_ok)){
							correcto++;
						}
					}
				}else if(Arrays.equals(nor1_1, nor1_2_ok)){
					if(Arrays.equals(nor1_2, nor1_1_ok)){
						if(Arrays.equals(nor1_3, nor1_3_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor1_2, nor1_3_ok)){
						if(Arrays.equals(nor1_3, nor1_1_ok)){
							correcto++;
						}
					}
				}else if(Arrays.equals(nor1_1, nor1_3_ok)){
					if(Arrays.equals(nor1_2, nor1_1_ok)){
						if(Arrays.equals(nor1_3, nor1_2_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor1_2, nor1_2_ok)){
						if(Arrays.equals(nor1_3, nor1_1_ok)){
							correcto++;
						}
					}
				}
			}else if(Arrays.equals(nor1_0, nor1_1_ok)){
				if(Arrays.equals(nor1_1, nor1_0_ok)){
					if(Arrays.equals(nor1_2, nor1_2_ok)){
						if(Arrays.equals(nor1_3, nor1_3_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor1_2, nor1_3_ok)){
						if(Arrays.equals(nor1_3, nor1_2_ok)){
							correcto++;
						}
					}
				}else if(Arrays.equals(nor1_1, nor1_2_ok)){
					if(Arrays.equals(nor1_2, nor1_0_ok)){
						if(Arrays.equals(nor1_3, nor1_3_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor1_2, nor1_3_ok)){
						if(Arrays.equals(nor1_3, nor1_0_ok)){
							correcto++;
						}
					}
				}else if(Arrays.equals(nor1_1, nor1_3_ok)){
					if(Arrays.equals(nor1_2, nor1_0_ok)){
						if(Arrays.equals(nor1_3, nor1_2_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor1_2, nor1_2_ok)){
						if(Arrays.equals(nor1_3, nor1_0_ok)){
							correcto++;
						}
					}
				}
			}else if(Arrays.equals(nor1_0, nor1_2_ok)){
				if(Arrays.equals(nor1_1, nor1_0_ok)){
					if(Arrays.equals(nor1_2, nor1_1_ok)){
						if(Arrays.equals(nor1_3, nor1_3_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor1_2, nor1_3_ok)){
						if(Arrays.equals(nor1_3, nor1_1_ok)){
							correcto++;
						}
					}
				}else if(Arrays.equals(nor1_1, nor1_1_ok)){
					if(Arrays.equals(nor1_2, nor1_0_ok)){
						if(Arrays.equals(nor1_3, nor1_3_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor1_2, nor1_3_ok)){
						if(Arrays.equals(nor1_3, nor1_0_ok)){
							correcto++;
						}
					}
				}else if(Arrays.equals(nor1_1, nor1_3_ok)){
					if(Arrays.equals(nor1_2, nor1_0_ok)){
						if(Arrays.equals(nor1_3, nor1_1_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor1_2, nor1_1_ok)){
						if(Arrays.equals(nor1_3, nor1_0_ok)){
							correcto++;
						}
					}
				}
			}
			if(Arrays.equals(nor1_0, nor1_3_ok)){
				if(Arrays.equals(nor1_1, nor1_0_ok)){
					if(Arrays.equals(nor1_2, nor1_1_ok)){
						if(Arrays.equals(nor1_3, nor1_2_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor1_2, nor1_2_ok)){
						if(Arrays.equals(nor1_3, nor1_1_ok)){
							correcto++;
						}
					}
				}else if(Arrays.equals(nor1_1, nor1_1_ok)){
					if(Arrays.equals(nor1_2, nor1_0_ok)){
						if(Arrays.equals(nor1_3, nor1_2_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor1_2, nor1_2_ok)){
						if(Arrays.equals(nor1_3, nor1_0_ok)){
							correcto++;
						}
					}
				}else if(Arrays.equals(nor1_1, nor1_2_ok)){
					if(Arrays.equals(nor1_2, nor1_0_ok)){
						if(Arrays.equals(nor1_3, nor1_1_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor1_2, nor1_1_ok)){
						if(Arrays.equals(nor1_3, nor1_0_ok)){
							correcto++;
						}
					}
				}
			}
			
			// Same search for group 2, whose patterns equal those of group 0.
			if(Arrays.equals(nor2_0, nor2_0_ok)){
				if(Arrays.equals(nor2_1, nor2_1_ok)){
					if(Arrays.equals(nor2_2, nor2_2_ok)){
						if(Arrays.equals(nor2_3, nor2_3_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor2_2, nor2_3_ok)){
						if(Arrays.equals(nor2_3, nor2_2_ok)){
							correcto++;
						}
					}
				}else if(Arrays.equals(nor2_1, nor2_2_ok)){
					if(Arrays.equals(nor2_2, nor2_1_ok)){
						if(Arrays.equals(nor2_3, nor2_3_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor2_2, nor2_3_ok)){
						if(Arrays.equals(nor2_3, nor2_1_ok)){
							correcto++;
						}
					}
				}else if(Arrays.equals(nor2_1, nor2_3_ok)){
					if(Arrays.equals(nor2_2, nor2_1_ok)){
						if(Arrays.equals(nor2_3, nor2_2_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor2_2, nor2_2_ok)){
						if(Arrays.equals(nor2_3, nor2_1_ok)){
							correcto++;
						}
					}
				}
			}else if(Arrays.equals(nor2_0, nor2_1_ok)){
				if(Arrays.equals(nor2_1, nor2_0_ok)){
					if(Arrays.equals(nor2_2, nor2_2_ok)){
						if(Arrays.equals(nor2_3, nor2_3_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor2_2, nor2_3_ok)){
						if(Arrays.equals(nor2_3, nor2_2_ok)){
							correcto++;
						}
					}
				}else if(Arrays.equals(nor2_1, nor2_2_ok)){
					if(Arrays.equals(nor2_2, nor2_0_ok)){
						if(Arrays.equals(nor2_3, nor2_3_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor2_2, nor2_3_ok)){
						if(Arrays.equals(nor2_3, nor2_0_ok)){
							correcto++;
						}
					}
				}else if(Arrays.equals(nor2_1, nor2_3_ok)){
					if(Arrays.equals(nor2_2, nor2_0_ok)){
						if(Arrays.equals(nor2_3, nor2_2_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor2_2, nor2_2_ok)){
						if(Arrays.equals(nor2_3, nor2_0_ok)){
							correcto++;
						}
					}
				}
			}else if(Arrays.equals(nor2_0, nor2_2_ok)){
				if(Arrays.equals(nor2_1, nor2_0_ok)){
					if(Arrays.equals(nor2_2, nor2_1_ok)){
						if(Arrays.equals(nor2_3, nor2_3_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor2_2, nor2_3_ok)){
						if(Arrays.equals(nor2_3, nor2_1_ok)){
							correcto++;
						}
					}
				}else if(Arrays.equals(nor2_1, nor2_1_ok)){
					if(Arrays.equals(nor2_2, nor2_0_ok)){
						if(Arrays.equals(nor2_3, nor2_3_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor2_2, nor2_3_ok)){
						if(Arrays.equals(nor2_3, nor2_0_ok)){
							correcto++;
						}
					}
				}else if(Arrays.equals(nor2_1, nor2_3_ok)){
					if(Arrays.equals(nor2_2, nor2_0_ok)){
						if(Arrays.equals(nor2_3, nor2_1_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor2_2, nor2_1_ok)){
						if(Arrays.equals(nor2_3, nor2_0_ok)){
							correcto++;
						}
					}
				}
			}
			if(Arrays.equals(nor2_0, nor2_3_ok)){
				if(Arrays.equals(nor2_1, nor2_0_ok)){
					if(Arrays.equals(nor2_2, nor2_1_ok)){
						if(Arrays.equals(nor2_3, nor2_2_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor2_2, nor2_2_ok)){
						if(Arrays.equals(nor2_3, nor2_1_ok)){
							correcto++;
						}
					}
				}else if(Arrays.equals(nor2_1, nor2_1_ok)){
					if(Arrays.equals(nor2_2, nor2_0_ok)){
						if(Arrays.equals(nor2_3, nor2_2_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor2_2, nor2_2_ok)){
						if(Arrays.equals(nor2_3, nor2_0_ok)){
							correcto++;
						}
					}
				}else if(Arrays.equals(nor2_1, nor2_2_ok)){
					if(Arrays.equals(nor2_2, nor2_0_ok)){
						if(Arrays.equals(nor2_3, nor2_1_ok)){
							correcto++;
						}
					}else if(Arrays.equals(nor2_2, nor2_1_ok)){
						if(Arrays.equals(nor2_3, nor2_0_ok)){
							correcto++;
						}
					}
				}
			}
			
			// Success needs all three groups right; a single wrong group shows the error message.
			if(correcto==3){
				Toast.makeText(Ejercicio8.this, getString(R.string.correcto), Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(Ejercicio8.this, getString(R.string.error), Toast.LENGTH_LONG).show();
			}
		}
		
		/**
		 * Like Save, finishes this screen before opening Tips8.
		 */
		public void Tips() {
			Intent i = new Intent(Ejercicio8.this, Tips8.class);
        	Ejercicio8.this.finish();
        	startActivity(i);
		}
		
		/**
		 * Asks for confirmation before clearing when any point is selected; otherwise it only
		 * shows an information dialog.
		 */
		public void Reset() {
			// Set to 1 when at least one flag is true; the loop does not stop early.
			int cont=0;
			for(int i=0;i<pulsacion.length;i++){
				if(pulsacion[i]==true){
					cont = 1;
				}
			}
			if(cont==1){
	        	AlertDialog.Builder dialogo1 = new AlertDialog.Builder(Ejercicio8.this);
		        dialogo1.setTitle(getString(R.string.importante));
		        dialogo1.setMessage(getString(R.string.reset_seguro));
		        // With the dialog not cancelable, back would do nothing, so the key listener
		        // cancels it and consumes the key.
		        dialogo1.setCancelable(false);
		        dialogo1.setOnKeyListener(new DialogInterface.OnKeyListener() {
					
					@Override
					public boolean onKey(DialogInterface dialogo1, int keyCode,
							KeyEvent event) {
						boolean accion=false;
						
						if (keyCode == KeyEvent.KEYCODE_BACK) {
			            	dialogo1.cancel();
			            	accion=true;
			            }
						
						return accion;
					}
				});
		        dialogo1.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialogo1, int id) {
						// Clears every flag and redraws; the redraw in onDraw stores the cleared
						// state as well.
						for(int i=0;i<pulsacion.length;i++){
							pulsacion[i]=false;
						}
						invalidate();						
					}
				});
		        dialogo1.setNegativeButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialogo1, int id) {
						dialogo1.cancel();
					}
				});
		        dialogo1.show();
	        }else{
	        	// Same back-key handling as above; the only button just closes the dialog.
	        	AlertDialog.Builder dialogo1 = new AlertDialog.Builder(Ejercicio8.this);
	            dialogo1.setTitle(getString(R.string.informacion));
	            dialogo1.setMessage(getString(R.string.no_conexiones));
	            dialogo1.setCancelable(false);
	            dialogo1.setOnKeyListener(new DialogInterface.OnKeyListener() {
					
					@Override
					public boolean onKey(DialogInterface dialogo1, int keyCode,
							KeyEvent event) {
						boolean accion=false;
						
						if (keyCode == KeyEvent.KEYCODE_BACK) {
			            	dialogo1.cancel();
			            	accion=true;
			            }
						
						return accion;
					}
				});
	            dialogo1.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialogo1, int id) {
						dialogo1.cancel();		
					}
				});
	            dialogo1.show();
	        }
		}

		/**
		 * The action type is not checked, so each event delivered here goes through the same
		 * tests: the four button zones, then every point. All comparisons are strict, so a touch
		 * exactly on an edge hits nothing.
		 */
		public boolean onTouchEvent(MotionEvent event){
			// Half-size of the square touch box around each point; with pasopixel 16.69 it is 16,
			// so the boxes of points about 33 pixels apart do not overlap.
			int rango=(int)pasopixel;
			
			// Zones are measured from inicio_x in whole button widths; for w=480 an x between 24
			// and 132 hits the first button.
			if (event.getY() < fin_y && event.getY() > inicio_y&&event.getX() < inicio_x+ancho_botones&&event.getX() > inicio_x) {
				Save();
			}
			
			if (event.getY() < fin_y && event.getY() > inicio_y&&event.getX() < inicio_x+(ancho_botones*2)&&event.getX() > inicio_x+ancho_botones) {
				Check();
			}
			
			if (event.getY() < fin_y && event.getY() > inicio_y&&event.getX() < inicio_x+(ancho_botones*3)&&event.getX() > inicio_x+(ancho_botones*2)) {
				Tips();
			}
			
			if (event.getY() < fin_y && event.getY() > inicio_y&&event.getX() < inicio_x+(ancho_botones*4)&&event.getX() > inicio_x+(ancho_botones*3)) {
				Reset();
			}
			
			// A hit flips the flag; invalidate schedules onDraw, which redraws and stores the
			// flags.
			for(int k=0; k<pulsacion.length; k++){
				if(event.getY() < y[k]+rango && event.getY() > y[k]-rango&&event.getX() < x[k]+rango&&event.getX() > x[k]-rango){
					if(pulsacion[k]==true){
						pulsacion[k]=false;
					}else{
						pulsacion[k]=true;
					}
					invalidate();
				}
			}
			return super.onTouchEvent(event);
		}
    }
    
    

	//Para SharedPreferences ini---------------------------------------------------------------------------------
	public void GuardarPreferencias(SharedPreferences sharedPref){
    	// Writes each flag under pulsacion_8_ followed by its index and stores 8 under
    	// num_ejercicio; commit writes the values before returning.
    	SharedPreferences.Editor editor=sharedPref.edit();
    	
    	for(int i=0;i<pulsacion.length;i++){
    		editor.putBoolean("pulsacion_8_"+i, pulsacion[i]);
    	}
    	
    	editor.putInt("num_ejercicio", 8);
    	editor.commit();
    }
    
    /**
     * Reads the flags back with the same keys, treating any missing key as not selected.
     */
    public void CargarPreferencias(SharedPreferences sharedPref){
    	for(int i=0;i<pulsacion.length;i++){
    		pulsacion[i]=sharedPref.getBoolean("pulsacion_8_"+i, false);
    	}
    }//Para SharedPreferences fin---------------------------------------------------------------------------------
    
	/**
	 * Inflates the shared menu; returning true shows it.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

    /**
     * Opens Ayuda1 or About on top of this screen without finishing it; any other item is still
     * reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
        case R.id.help:
            Intent intento1 = new Intent(this, Ayuda1.class);
            startActivity(intento1);
            break;
        case R.id.about:
            Intent intento2 = new Intent(this, About.class);
            startActivity(intento2);
            break;
        }
        return true;
    }
	
	/**
	 * Back opens Enunciado8 and finishes this screen instead of just closing it; other keys get
	 * the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean resuelto = false;    

            if ((keyCode == KeyEvent.KEYCODE_BACK))   // Si el keyCode es la tecla de retroceso
            {
                Intent i = new Intent(this, Enunciado8.class);
                this.finish();
                startActivity(i);
                resuelto = true;
            }
            else{
                resuelto = super.onKeyDown(keyCode, event);
            }

        return resuelto;
    }
}
