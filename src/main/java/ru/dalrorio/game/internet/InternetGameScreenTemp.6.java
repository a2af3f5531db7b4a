package ru.dalrorio.game.internet;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import ru.dalrorio.game.common.Fiska;
import ru.dalrorio.game.common.Kubik;
import ru.dalrorio.game.common.KubikAnimation;

public class InternetGameScreenTemp implements Screen {
	private Stage stage;
	Sound soundKubik;
    Label labelInfo;
    Kubik kubikOdinSprite,kubikDvaSprite, kusOdinSprite,kusDvaSprite;
    boolean proverkaSest,estKudaChodit,mozetHoditKubikOdin,mozetHoditKubikDva,mozetStavitSestoj,mozetChoditVikid,soundOff;
    int kubikOdin,kubikDva,hodkubikOdin,hodkubikDva,skolkoFisekStoitVrad,scetFisekSest,kudaChoditViborIgrokaNomerKvBelProverkaSest,kudaChoditViborIgrokaDlaProverSest,proverkaDlaKusaSest,
    skolKvadratovOstalosDlaChodakus;
    int kakojkus, hodKubikOstalsa;
    long hodKubikOdinDvPat, hodKubikDvaDvPat, hodKubikMensij, hodKubikBolsij, bolsijKubik, mensijKubik; 
    float  kubikiPosXanimBel, kubik1PosYanimBel,kubik2PosYanimBel,kubik1MoveToYanimBel,kubik2MoveToYanimBel, kubikiMoveToXanimBel, 
    kusiPosXBel, kusiPosYBel, kusi1MoveToYanimBel, kusi2MoveToYanimBel;
	 float  kvadratWidth;
	 ArrayList<Kubik> diceArray = new ArrayList<Kubik>();
	 ArrayList<Fiska> arrayFiski = new ArrayList<Fiska>();
	 GameTurn gameTurn;
	 boolean kus;

     /**
      * This is the network turn state. The dice callbacks set GET_OPPONENT_CHIPS_MOVE only after
      * the animations finish.
      */
     enum GameTurn { 
		 DRAW, GET_MY_DICE, GET_OPPONENT_DICE, GET_OPPONENT_CHIPS_MOVE, I_MUST_MOVE_CHIPS, SEND_CHIPS_MOVE, FINISH, GOT_AND_WAIT}
		 
	public void animaciaKubikovBel(int kubik1,final int kubik2){
     System.out.println("animaciaKubikovBel1"); 

    	try {
    		if(!soundOff){
    			soundKubik.play();}

    		kubikOdinSprite = new Kubik();
    		// A high Z index keeps the dice above the board and chips once they are added to the
    		// stage.
    		kubikOdinSprite.setZIndex(500);
        	 kubikOdinSprite.setPosition(kubikiMoveToXanimBel, kubik1MoveToYanimBel);
    		 switchKubik(kubikOdinSprite,kubik1);
       		diceArray.add(kubikOdinSprite);
       		System.out.println("animaciaKubikovBel2"); 
        	
       		kubikDvaSprite=new Kubik();
       		kubikDvaSprite.setZIndex(500);
           	kubikDvaSprite.setPosition(kubikiMoveToXanimBel, kubik2MoveToYanimBel);
       		switchKubik(kubikDvaSprite,kubik2);
      		diceArray.add(kubikDvaSprite); 
      		System.out.println("animaciaKubikovBel3"); 
      		
      	 final KubikAnimation kubikAnimation1=new KubikAnimation(); 
      	 kubikAnimation1.setSize(kvadratWidth,kvadratWidth);
       	 kubikAnimation1.setPosition(kubikiPosXanimBel, kubik1PosYanimBel);
       	 stage.addActor(kubikAnimation1);
       	 kubikAnimation1.addAction(sequence(moveTo(kubikiMoveToXanimBel,kubik1MoveToYanimBel, 0.5f)  ));
       	System.out.println("animaciaKubikovBel4"); 
    	
    	 final KubikAnimation kubikAnimation2=new KubikAnimation(); 
    	 kubikAnimation2.setSize(kvadratWidth,kvadratWidth);
    	 kubikAnimation2.setPosition(kubikiPosXanimBel,kubik2PosYanimBel);
    	 stage.addActor(kubikAnimation2);
      	 // Only the second animation carries the finishing callback. Both moves last 0.5 s from
      	 // the same frame, so this callback also marks the end of the first.
      	 kubikAnimation2.addAction(sequence(moveTo(kubikiMoveToXanimBel,kubik2MoveToYanimBel, 0.5f) 
      			 , Actions.run(new Runnable() {
					@Override
					public void run() {
						 System.out.println("animaciaKubikovBel1 run"); 
						try{
							if(!soundOff){
								soundKubik.stop();}
							kubikAnimation1.remove();
							kubikAnimation2.remove();
							
							// The result sprites are added only after both rolling animations are
							// removed, so the rolling and static dice never show together.
							stage.addActor(kubikOdinSprite);
							stage.addActor(kubikDvaSprite);
							// The first die's value is forwarded because on doubles both dice are
							// equal, and that value becomes the value of the extra pair.
							animationMoveKubikiBackBel(kubikiPosXanimBel, kubik1PosYanimBel,kubik2PosYanimBel,kubik1);
							
						}catch(Exception ex){ex.printStackTrace();}
					}}) ));	}
    catch(Exception ex){ex.printStackTrace();}
    }
 	
	public void animationMoveKubikiBackBel(float kakojX,float kakojY1,float kakojY2,final int kubik){
        System.out.println("animationMoveKubikiBackBel"); 

	   	 kubikOdinSprite.addAction(sequence(delay(0.5f),
	    		 moveTo(kakojX, kakojY1, 0.5f),
	    		 Actions.run(new Runnable() {
						@Override
						public void run() {
						// Without doubles the turn passes straight to waiting for the opponent's
						// chip move. With doubles, that state is set only after the extra pair
						// finishes its own animation.
						if(!kus){
							gameTurn=GameTurn.GET_OPPONENT_CHIPS_MOVE;}
						else animaciaKusBel(kubik);
						}}) ));
		 
	   	 kubikDvaSprite.addAction(sequence(delay(0.5f),
	    		 moveTo(kakojX, kakojY2, 0.5f)));
		 	  }
	
	/**
	 * This shows the two extra dice for doubles. Both start at the same point and separate to
	 * their own Y targets in 0.5 s. Only the first one's callback changes the turn.
	 */
	public void animaciaKusBel(int kus){
   	 kusOdinSprite = new Kubik();
   	 kusOdinSprite.setZIndex(500);
   	 kusOdinSprite.setPosition(kusiPosXBel, kusiPosYBel);
   	 switchKubik(kusOdinSprite,kus);
   	 stage.addActor(kusOdinSprite);
   	 diceArray.add(kusOdinSprite);
  
   	 kusDvaSprite = new Kubik();
   	 kusDvaSprite.setZIndex(500);
   	 kusDvaSprite.setPosition(kusiPosXBel, kusiPosYBel);
   	 switchKubik(kusDvaSprite,kus);
   	 stage.addActor(kusDvaSprite);
   	 diceArray.add(kusDvaSprite);
     	 	
   	 kusOdinSprite.addAction(sequence(moveTo(kusiPosXBel, kusi1MoveToYanimBel, 0.5f),
   			 Actions.run(new Runnable() {	@Override
   					public void run() { gameTurn=GameTurn.GET_OPPONENT_CHIPS_MOVE; }}) ));
   		
   	 kusDvaSprite.addAction(sequence(moveTo(kusiPosXBel, kusi2MoveToYanimBel, 0.5f)));
   	 		 	  }
	
	public void prozracnostKubikOdinCern(){
		if(kubikOdinSprite!=null){
		 kubikOdinSprite.getColor().a=0.5f;}
		  }

	public void prozracnostKubikDvaCern(){
		if(kubikDvaSprite!=null){
		 kubikDvaSprite.getColor().a=0.5f;}
		  }

	/**
	 * Integer division turns the squares still to move into whole steps of size kakojkus, so
	 * kakojkus must not be zero here. For example, 9 squares left with kakojkus 3 gives 3: only
	 * the first die reaches its threshold and is dimmed. At 6 left the second die is dimmed too,
	 * and so on down to 0 for the last doubles sprite.
	 */
	public void prozracnostKusCern(){
		if(kubikOdinSprite!=null)
		if(skolKvadratovOstalosDlaChodakus/kakojkus<=3){
		 kubikOdinSprite.getColor().a=0.5f;}

		if(kubikDvaSprite!=null)
		if(skolKvadratovOstalosDlaChodakus/kakojkus<=2){
		 kubikDvaSprite.getColor().a=0.5f;}

		if(kusOdinSprite!=null)
		if(skolKvadratovOstalosDlaChodakus/kakojkus<=1){
		 kusOdinSprite.getColor().a=0.5f;}

		if(kusDvaSprite!=null)
		if(skolKvadratovOstalosDlaChodakus/kakojkus<=0){
		 kusDvaSprite.getColor().a=0.5f;}
		  }
	
	/**
	 * A black chip can bear off exactly with a die of value d when it stands on square 25 - d. For
	 * example, a 3 bears off from square 22. If no chip can do that, the smaller die is tried
	 * first, then the larger, and each stage runs only if no earlier stage found a move.
	 */
	public void proverkaMogutHoditVikidCern() {
		  mozetChoditVikid=false;
		  hodKubikOdinDvPat=(25-kubikOdin);
		  hodKubikDvaDvPat=(25-kubikDva);
		  
			if(kubikOdin>=kubikDva){
			  bolsijKubik=kubikOdin;
			  mensijKubik=kubikDva;
			}
			else{
			  bolsijKubik=kubikDva;
			  mensijKubik=kubikOdin;}
			
			for(int i=0;i<arrayFiski.size();i++){
				Fiska fiska=arrayFiski.get(i);
				fiska.mozetHodit=false;
				if(fiska.cernie && fiska.vIgre && (fiska.naKotoromKvadrateFiskaDlaCern==hodKubikOdinDvPat || fiska.naKotoromKvadrateFiskaDlaCern==hodKubikDvaDvPat)){
					fiska.mozetHodit=true;}
												}
			
			for(int i=0;i<arrayFiski.size();i++){
				Fiska fiska=arrayFiski.get(i);	
				if(fiska.cernie && fiska.mozetHodit && fiska.vIgre){
					mozetChoditVikid=true;}
												}	
			// A die value of 0 means that die is already used, so its stage is skipped.
			if(!mozetChoditVikid && mensijKubik!=0){
				for(int i=0;i<arrayFiski.size();i++){
					Fiska fiska=arrayFiski.get(i);    
				   	 if(fiska.cernie && fiska.vIgre)
			         {fiska.mozetPojtiNaMensij=true;
					    hodKubikMensij=fiska.naKotoromKvadrateFiskaDlaCern+mensijKubik;
					    
				           // When the move overshoots 25, the chip may still bear off, but only if
				           // no black chip stands on a lower square. For example, a 5 from square
				           // 23 reaches 28 and is allowed only for the rearmost black chip.
				           if(hodKubikMensij>25)
			                    {
				        	    long kuda=fiska.naKotoromKvadrateFiskaDlaCern;
			        	    	
			        	    	for(int s=0;s<arrayFiski.size();s++){
				        	    	Fiska fiska2=arrayFiski.get(s);
				        	    	if(fiska2.cernie && fiska2.naKotoromKvadrateFiskaDlaCern<kuda){
				        	    		fiska.mozetPojtiNaMensij=false;
				        	    	}
			        	    	}
				        	    if(fiska.mozetPojtiNaMensij){
			        	    	}
			                    }	
				           
				          else
						for(int s=0;s<arrayFiski.size();s++){   
							Fiska fiska2=arrayFiski.get(s);
			    		    if(fiska2.belie){	    		     
						        if( hodKubikMensij==fiska2.naKotoromKvadrateFiskaDlaCern){
						        	fiska.mozetPojtiNaMensij=false;
						        }
			    			    										}
						     if(fiska.mozetPojtiNaMensij){
			            	    }
			    		                         }
							    							}	
				     										}	
				
				for(int i=0;i<arrayFiski.size();i++){
					Fiska fiska=arrayFiski.get(i);	
					if(fiska.cernie && fiska.mozetPojtiNaMensij && fiska.vIgre){
						mozetChoditVikid=true;}
													}	
								  }	
			
			if(!mozetChoditVikid && bolsijKubik!=0){
				for(int i=0;i<arrayFiski.size();i++){
					Fiska fiska=arrayFiski.get(i);    
				   	 if(fiska.cernie && fiska.vIgre)
			         {fiska.mozetPojtiNaBolsij=true;    
					    hodKubikBolsij=fiska.naKotoromKvadrateFiskaDlaCern+bolsijKubik;

				            if(hodKubikBolsij>25){
			                    long kuda=fiska.naKotoromKvadrateFiskaDlaCern;
			                    	
			                    for(int s=0;s<arrayFiski.size();s++){     
				                	Fiska fiska2=arrayFiski.get(s);
				                	if(fiska2.cernie && fiska2.naKotoromKvadrateFiskaDlaCern<kuda){
				                		fiska.mozetPojtiNaBolsij=false;
				                	}
				                						}
				                    if(fiska.mozetPojtiNaBolsij){
				                    }
			                     }	
				            else
							for(int s=0;s<arrayFiski.size();s++){   
								Fiska fiska2=arrayFiski.get(s);
				    		    if(fiska2.belie){	    					    
							        if(hodKubikBolsij==fiska2.naKotoromKvadrateFiskaDlaCern){
							        	fiska.mozetPojtiNaBolsij=false;
							        }
				    			    										}
							     if(fiska.mozetPojtiNaBolsij){
				            	    }
						    	    	}
				            										}	
							   									 }	
				for(int i=0;i<arrayFiski.size();i++){
					Fiska fiska=arrayFiski.get(i);	
					if(fiska.cernie && fiska.mozetPojtiNaBolsij && fiska.vIgre){
						mozetChoditVikid=true;}
													}	
							   		        	}	
    	 }
	
	/**
	 * Squares 19 and above count as home for black. This returns true when there are no black
	 * chips at all. The vIgre flag is not checked here.
	 */
	public boolean vseFiskiDomaProverkaCern() {
		  boolean vseVdome=true;
		  for (Fiska fiska : arrayFiski) {
			  if(fiska.cernie){
				  if(fiska.naKotoromKvadrateFiskaDlaCern<19)
					  vseVdome=false;
				  }}
		  return vseVdome;}

	public void proverkaCernMogutHoditPoslePervogoChoda() {
	 	estKudaChodit=false;
	 	for(int i=0;i<arrayFiski.size();i++){
	 		
			Fiska fiska=arrayFiski.get(i);
		
			if(fiska.cernie && fiska.vIgre){
				
				// After the first move, the used die is set to 0, so the remaining die is
				// whichever one is non-zero.
				if(kubikOdin!=0){
				hodKubikOstalsa=fiska.naKotoromKvadrateFiskaDlaCern+kubikOdin;}
				
				else hodKubikOstalsa=fiska.naKotoromKvadrateFiskaDlaCern+kubikDva;
				
			    fiska.mozetHodit=true; 
			    
			    for(int s=0;s<arrayFiski.size();s++){
					Fiska fiska2=arrayFiski.get(s);
					if(fiska2.belie){
						if( hodKubikOstalsa==fiska2.naKotoromKvadrateFiskaDlaCern){
						 fiska.mozetHodit=false;
						}
					}
												}
			    // Here any landing past 24 is rejected. Bearing off past square 24 is handled only
			    // by proverkaMogutHoditVikidCern.
			    if(hodKubikOstalsa>24){
			      fiska.mozetHodit=false;
			      }
				}
															}
	 	for(int i=0;i<arrayFiski.size();i++){
			Fiska fiska=arrayFiski.get(i);
			if(fiska.cernie && fiska.vIgre){
		        if(fiska.mozetHodit){
		        	estKudaChodit=true;}
								}
															}
     															}

	/**
	 * A chip is movable if either die lands on a square free of white chips and not past 24.
	 * estKudaChodit becomes true if at least one black chip in play is movable.
	 */
	public void proverkaCernMogutHodit() {
	 	estKudaChodit=false;

	 	
	 	for(int i=0;i<arrayFiski.size();i++){
	 		
			Fiska fiska=arrayFiski.get(i);
			
			if(fiska.cernie && fiska.vIgre){
				hodkubikOdin=fiska.naKotoromKvadrateFiskaDlaCern+kubikOdin;
				hodkubikDva=fiska.naKotoromKvadrateFiskaDlaCern+kubikDva;	
			    fiska.mozetHodit=false;
			    mozetHoditKubikOdin=true;
			    mozetHoditKubikDva=true;
				
			    for(int s=0;s<arrayFiski.size();s++){
					Fiska fiska2=arrayFiski.get(s);
					if(fiska2.belie){
						if(hodkubikOdin==fiska2.naKotoromKvadrateFiskaDlaCern){	    		
						mozetHoditKubikOdin=false;}
							}
				}
				if(hodkubikOdin>24){
					mozetHoditKubikOdin=false;
				}
			    
			    for(int s=0;s<arrayFiski.size();s++){
					Fiska fiska2=arrayFiski.get(s);
					if(fiska2.belie){
						if(hodkubikDva==fiska2.naKotoromKvadrateFiskaDlaCern){
							mozetHoditKubikDva=false;	}
												}
												}
				if(hodkubikDva>24){
					mozetHoditKubikDva=false;}
				 
				if(mozetHoditKubikOdin||mozetHoditKubikDva){
				fiska.mozetHodit=true; 
				}
			    
			 }}
	 	for(int i=0;i<arrayFiski.size();i++){
			Fiska fiska=arrayFiski.get(i);
			if (fiska.cernie && fiska.vIgre){
		        if(fiska.mozetHodit){
		        	estKudaChodit=true;}
												}}}

	/**
	 * This enforces the rule that no six chips may stand in a row. It counts consecutive black
	 * chips above and below the target square in white's numbering, leaving out the chip being
	 * moved. A count of 5 plus the moved chip makes 6. For example, a target of 10 with black
	 * chips on 11, 12, 9, 8 and 7 is refused.
	 */
	public void proverkaSestFisekCern(Fiska fiska) {
    	mozetStavitSestoj=true;
    	skolkoFisekStoitVrad=0;
  
    	if(kus==false){
			kudaChoditViborIgrokaDlaProverSest=kudaChoditViborIgrokaNomerKvBelProverkaSest;

			    // If any white chip is already past square 18, a black wall is allowed, and the
			    // method returns at once with mozetStavitSestoj true.
			    for(int s=0;s<arrayFiski.size();s++){
	    		    Fiska fiska2=arrayFiski.get(s);
	    		    if(fiska2.belie){
	    		    if(fiska2.naKotoromKvadrateFiskaDlaBel>18){	    		     
                        mozetStavitSestoj=true;   
                        return;
	    		    }}}
			    proverkaSest=true;
				scetFisekSest=1;
				while(proverkaSest){
					proverkaSest=false;
					for(int n=0;n<arrayFiski.size();n++){
					Fiska fiska2=arrayFiski.get(n);
			        if(fiska2.cernie && fiska2!=fiska){
			        	if(fiska2.naKotoromKvadrateFiskaDlaBel==(kudaChoditViborIgrokaDlaProverSest+scetFisekSest)){
					skolkoFisekStoitVrad++;
					scetFisekSest++;
					proverkaSest=true;
						}
					    }}}
				proverkaSest=true;
				scetFisekSest=1;
				while(proverkaSest){
					proverkaSest=false;
					for(int n=0;n<arrayFiski.size();n++){
					Fiska fiska2=arrayFiski.get(n);
			        if(fiska2.cernie && fiska2!=fiska){
			        	if(fiska2.naKotoromKvadrateFiskaDlaBel==(kudaChoditViborIgrokaDlaProverSest-scetFisekSest)){
					skolkoFisekStoitVrad++;
					scetFisekSest++;
					proverkaSest=true;
						}
					    }}}
				if(skolkoFisekStoitVrad>=5){
				 mozetStavitSestoj=false;
				 labelInfo.setText("Нельза закрыть 6 фишек");}}	 
    	else{
    		kudaChoditViborIgrokaDlaProverSest=kudaChoditViborIgrokaNomerKvBelProverkaSest;
    		proverkaDlaKusaSest=fiska.naKotoromKvadrateFiskaDlaBel+kakojkus;
    		
			// The loop runs only when the target lies ahead of the chip in white's numbering.
			// Otherwise nothing is checked and the move stays allowed.
			if(fiska.naKotoromKvadrateFiskaDlaBel<kudaChoditViborIgrokaDlaProverSest)
	    		while(proverkaDlaKusaSest<kudaChoditViborIgrokaDlaProverSest+kakojkus){
	    		// The counter is reset for each intermediate landing, so runs found at different
	    		// landings are never added together.
	    		skolkoFisekStoitVrad=0;
	    		for(int s=0;s<arrayFiski.size();s++){	    					
	    		Fiska fiska2=arrayFiski.get(s);
	    		if (fiska2.belie){
	    		     // A white chip beyond the target square lets the wall stand, so the method
	    		     // returns without checking later landings.
	    		     if(fiska2.naKotoromKvadrateFiskaDlaBel>kudaChoditViborIgrokaDlaProverSest){
	    		       	 mozetStavitSestoj=true;
	                     return;}
	    		    						}}
			    proverkaSest=true;
				scetFisekSest=1;
				while(proverkaSest){
					proverkaSest=false;
					for(int n=0;n<arrayFiski.size();n++){
					Fiska fiska2=arrayFiski.get(n);
			        if(fiska2.cernie && fiska2!=fiska){
			        	if(fiska2.naKotoromKvadrateFiskaDlaBel==(proverkaDlaKusaSest+scetFisekSest)){
					    skolkoFisekStoitVrad++;
					    scetFisekSest++;
					    proverkaSest=true;
						}
					    }}}
				proverkaSest=true;
				scetFisekSest=1;
				while(proverkaSest){
					proverkaSest=false;
					for(int n=0;n<arrayFiski.size();n++){
						Fiska fiska2=arrayFiski.get(n);
						if(fiska2.cernie && fiska2!=fiska){
							if(fiska2.naKotoromKvadrateFiskaDlaBel==(proverkaDlaKusaSest-scetFisekSest)){
					           skolkoFisekStoitVrad++;
					           scetFisekSest++;
					           proverkaSest=true;
						}
					    }}}
				  
					   if(skolkoFisekStoitVrad>=5){
		              mozetStavitSestoj=false;
		              labelInfo.setText("Нельза закрыть 6 фишек");  
		              return;
		              							}
					    proverkaDlaKusaSest=proverkaDlaKusaSest+kakojkus;
		             
                        }
    	} 	
    	
    }}
