/*
 * Single activity that hosts screens as ProfiteerFragments in one container and implements
 * OnProfiteerListener so fragments can open, replace and close each other. openFragment adds a
 * fragment on the back stack; its args carry the caller's tag, so popFragment can find that
 * caller, pass it the result and call onShow. Each navigation step swaps the container's key
 * listener for one bound to the fragment now in front. The activity also relays Google sign-in,
 * invitation and turn-based events, and the Amazon service state, to the main menu fragment, which
 * it finds by its class-name tag.
 */
package com.ixmetra.profiteer_common;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesFeature;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.google.example.games.basegameutils.GameHelper;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.frontend.Profiteer;
import com.ixmetra.profiteer_common.utils.DialogBase;
import com.ixmetra.profiteer_common.utils.MusicPlayer;

import java.lang.reflect.InvocationTargetException;
import java.util.EnumSet;

public class ProfiteerManager extends BaseGameActivity implements OnInvitationReceivedListener, OnTurnBasedMatchUpdateReceivedListener, OnProfiteerListener {
	private boolean paused;
	/**
	 * Package-visible so GamesServiceCallback can set it; it is null whenever the Amazon service
	 * is not ready, and onPause releases and nulls it.
	 */
	AmazonGamesClient amazonClient;
	/**
	 * Features requested from AmazonGamesClient.initialize on every onResume.
	 */
	private EnumSet<AmazonGamesFeature> amazonFeatures = EnumSet.of(AmazonGamesFeature.Achievements, AmazonGamesFeature.Leaderboards);
	/**
	 * One callback instance, reused for each initialize call in onResume.
	 */
	AmazonGamesCallback amazonCallback = new GamesServiceCallback(this);
	
	@Override
	public void onSignInFailed() {
		// Sign in failed, so show sign-in button on main menu
		if (GlobalData.isGoogleStore()) {
			// The main menu is tagged with the class name of GlobalData.getHelpClass(), the tag
			// openFragment gave it at startup; the lookup returns null when it is not in the
			// fragment manager.
			Profiteer main = (Profiteer) findFragment(GlobalData.getHelpClass().getName());
			if (main != null) {
				main.updateSignInButtons(false);
			}
		}
	}

	@Override
	public void onSignInSucceeded() {
		// Show the signed-in state on the main menu
		if (GlobalData.isGoogleStore()) {
			Profiteer main = (Profiteer) findFragment(GlobalData.getHelpClass().getName());
			if (main != null) {
				main.updateSignInButtons(true);
			}
			
			// Register this activity as a listener for online game updates
			com.google.android.gms.games.Games.Invitations.a(getApiClient(), this);
			com.google.android.gms.games.Games.TurnBasedMultiplayer.a(getApiClient(), this);
		}
	}
	
	@Override
	public void onTurnBasedMatchReceived(TurnBasedMatch match) {
		// Alert the user that the turn-based match was received
		int status = match.g();
		// Only a status of 1 refreshes the buttons and shows the toast; any other status is
		// ignored.
		if (status == 1) {
			Profiteer main = (Profiteer) findFragment(GlobalData.getHelpClass().getName());
			if (main != null) {
				main.updateOnlineButtons();
			}
			Toast.makeText(this, "Online game waiting for you...", Toast.LENGTH_SHORT).show();
		}
	}

    @Override
    public void onTurnBasedMatchRemoved(String matchID) {
    	// Alert the user that the turn-based match was removed
    	Profiteer main = (Profiteer) findFragment(GlobalData.getHelpClass().getName());
		if (main != null) {
			main.updateOnlineButtons();
		}
    }
	
    @Override
    public void onInvitationReceived(Invitation invitation) {
    	// Alert the user that an invitation was received
    	Profiteer main = (Profiteer) findFragment(GlobalData.getHelpClass().getName());
		if (main != null) {
			main.updateOnlineButtons();
		}
    	Toast.makeText(this, "Online game invitation received...", Toast.LENGTH_SHORT).show();
    }
	
    @Override
    public void onInvitationRemoved(String invitationID) {
    	// Alert the user that an invitation was removed
    	Profiteer main = (Profiteer) findFragment(GlobalData.getHelpClass().getName());
		if (main != null) {
			main.updateOnlineButtons();
		}
    }
    
    @Override
    public GoogleApiClient getApiClient() {
    	return super.getApiClient();
    }
    
    @Override
    public AmazonGamesClient getAmazonClient() {
    	return amazonClient;
    }
    
    @Override
    public GameHelper getGameHelper() {
    	return super.getGameHelper();
    }
    
    @Override
    public boolean isAmazonAvailable() {
    	return (amazonClient != null);
    }
    
    @Override
    public boolean isSignedIn() {
    	return super.c();
    }
    
    //handle the saved turn based game match
    private TurnBasedMatch turnBasedMatch = null;
    @Override
    public void setTurnBasedMatch(TurnBasedMatch match) {
    	// A null argument is ignored, so once a match is stored this method cannot clear it.
    	if (match != null) {
    		turnBasedMatch = match;
    	}
    }
    @Override
    public TurnBasedMatch getTurnBasedMatch() {
    	return turnBasedMatch;
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Only builds that are not for the Google store make these game-helper calls, and they are
		// made ahead of super.onCreate.
		if (!GlobalData.isGoogleStore()) {
			getGameHelper().c(false);
			getGameHelper().b(0);
            a(0);
		}
		super.onCreate(savedInstanceState);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(LayoutIds.fragment_container);
		
		// Placeholder until openFragment, called just below on a fresh start, installs a listener
		// bound to the first fragment.
		findViewById(ViewIds.fragmentContainer).setOnKeyListener(new ManagerKeyListener(this));
	
		// Only on a fresh start; on recreation the support fragment manager restores the saved
		// fragments and back stack itself.
		if (savedInstanceState == null) {
			// Null args carry no callerTag, so no opener is hidden and the main fragment has no
			// caller to report a result to.
			openFragment(GlobalData.getHelpClass(), null);
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MusicPlayer.getInstance().pause();
		paused = true;
		// On Amazon builds the client is released on every pause and initialized again in
		// onResume, and the online buttons are turned off until the callback reports ready.
		if (GlobalData.isAmazonStore()) {
			if (amazonClient != null) {
				AmazonGamesClient.release();
				amazonClient = null;
				Profiteer profiteer = (Profiteer) findFragment(GlobalData.getHelpClass().getName());
				if (profiteer != null) {
					profiteer.setOnlineButtonsEnabled(false);
				}
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MusicPlayer.getInstance().resume();
		paused = false;
		if (GlobalData.isAmazonStore()) {
			Profiteer profiteer = (Profiteer) findFragment(GlobalData.getHelpClass().getName());
			if (profiteer != null) {
				// Buttons are disabled before initialize so they stay off until
				// GamesServiceCallback.onServiceReady turns them back on.
				profiteer.setOnlineButtonsEnabled(false);
			}
			AmazonGamesClient.initialize(this, amazonCallback, amazonFeatures);
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Focus changes are forwarded only to the shared MusicPlayer.
		MusicPlayer.getInstance().onFocusChanged(hasFocus);
	}
	
	/**
	 * The activity never reacts to Back; fragments leave through popFragment and the app closes
	 * through exitActivity.
	 */
	@Override
	public void onBackPressed() {
		//don't do anything
	}
	
	//OnProfiteerListener interface implementations 
	@Override
	public ProfiteerFragment openFragment(Class<?> fragmentClass, Bundle args) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction;
		
		ProfiteerFragment openerFragment = null;
		// The caller's tag was put into args by ProfiteerFragment.openFragment; with null args no
		// opener is looked up.
		if (args != null) {
			openerFragment = (ProfiteerFragment) manager.findFragmentByTag(args.getString("callerTag"));
		}
		
		// DialogBase subclasses are added with container id 0, outside the view container, so they
		// show as dialogs rather than inside the layout.
		boolean isDialog = DialogBase.class.isAssignableFrom(fragmentClass);
        
        ProfiteerFragment temp = (ProfiteerFragment) manager.findFragmentByTag(fragmentClass.getName());
        // An existing fragment with this class-name tag is removed and logged first, so lookups by
        // that tag find the new instance.
        if (temp != null) {
        	transaction = manager.beginTransaction();
        	transaction.remove(temp).commit();
        	Log.e("", "Fragment shouldn't exist!");
        }
        
        ProfiteerFragment fragment = null;
		try {
			// Reflection needs a public no-argument constructor; any failure is printed and leaves
			// fragment null, so nothing is added and null is returned, though the key listener is
			// still replaced.
			fragment = (ProfiteerFragment) fragmentClass.getConstructor().newInstance();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
        if (fragment != null) {
        	if (args != null) {
        		fragment.setArguments(args);
        	}
        	
        	if (openerFragment != null) {
    			// The opener stays added under the new fragment, so it is told it is hidden here;
    			// popFragment later calls onShow on it to match.
    			openerFragment.onHide();
    		}
        	
        	transaction = manager.beginTransaction();
        	transaction.setCustomAnimations(AnimResources.fade_in, AnimResources.fade_out, AnimResources.fade_in, AnimResources.fade_out);
        	
        	if (!isDialog) {
        		// Added, not replaced, so the opener keeps its views underneath; the back-stack
        		// entry lets popFragment undo this add with popBackStack.
        		transaction.add(ViewIds.fragmentContainer, fragment, fragmentClass.getName()).addToBackStack(null).commit();
        	} else {
        		transaction.add(0, fragment, fragmentClass.getName()).addToBackStack(null).commit();
        	}
        }
        
        // Focus in touch mode lets the container take key events; the new listener routes them to
        // this fragment, even when it is null.
        findViewById(ViewIds.fragmentContainer).setFocusableInTouchMode(true);
		findViewById(ViewIds.fragmentContainer).setOnKeyListener(new FragmentKeyListener(this, fragment));
        
        return fragment;
	}
	
	@Override
	public ProfiteerFragment replaceFragment(Class<?> fragmentClass, Bundle args) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction;
        
        ProfiteerFragment temp = (ProfiteerFragment) manager.findFragmentByTag(fragmentClass.getName());
        if (temp != null) {
        	transaction = manager.beginTransaction();
        	transaction.remove(temp).commit();
        	Log.e("", "Fragment shouldn't exist!");
        }
        
        ProfiteerFragment fragment = null;
		try {
			fragment = (ProfiteerFragment) fragmentClass.getConstructor().newInstance();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
		if (fragment != null) {
			if (args != null) {
				fragment.setArguments(args);
			}
			
			transaction = manager.beginTransaction();
			transaction.setCustomAnimations(AnimResources.fade_in, AnimResources.fade_out, AnimResources.fade_in, AnimResources.fade_out);
			// replace removes whatever the container shows and records no back-stack entry, so
			// popFragment has nothing of this step to undo.
			transaction.replace(ViewIds.fragmentContainer, fragment, fragmentClass.getName()).commit();
		}
		
		findViewById(ViewIds.fragmentContainer).setFocusableInTouchMode(true);
		findViewById(ViewIds.fragmentContainer).setOnKeyListener(new ReplacedFragmentKeyListener(this, fragment));
		
		return fragment;
	}
	
	@Override
	public void popFragment(Bundle resultBundle) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction;
        
		ProfiteerFragment fragment = null;
		if (resultBundle != null) {
			// The caller is found by tag before popping, and the key listener is pointed at it
			// because it becomes the visible fragment again.
			fragment = (ProfiteerFragment) manager.findFragmentByTag(resultBundle.getString("callerTag"));
		}
		
		if (fragment != null) {
			findViewById(ViewIds.fragmentContainer).setFocusableInTouchMode(true);
			findViewById(ViewIds.fragmentContainer).setOnKeyListener(new RestoredFragmentKeyListener(this, fragment));
		}
		
		
        transaction = manager.beginTransaction().setCustomAnimations(AnimResources.fade_in, AnimResources.fade_out, AnimResources.fade_in, AnimResources.fade_out);
        transaction.commit();
		// popBackStack reverses the last add transaction and runs asynchronously, so onResult and
		// onShow below are called before the closing fragment is actually removed.
		manager.popBackStack();
		
		if (resultBundle != null) {
			// Example: a caller opens a sub-fragment with id 3; the sub-fragment's onCreate stores
			// id 3 and result RESULT_OK (-1), so here the caller gets onResult(3, -1, bundle)
			// unless setResult stored another value.
			if (resultBundle.containsKey("id")) {
				int id = resultBundle.getInt("id");
				int result = resultBundle.getInt("result");
				if (fragment != null) {
					fragment.onResult(id, result, (resultBundle.keySet().size() == 0) ? null : resultBundle);
				}
			}
		}
		
		if (fragment != null) {
			// Matches the onHide that openFragment gave the caller; the caller was never paused by
			// the add, so onResume will not call onShow for it.
			fragment.onShow();
		}
	}
	
	/**
	 * Package-visible lookup used by GamesServiceCallback and the game-service handlers; the cast
	 * assumes any fragment under the tag is a ProfiteerFragment.
	 */
	final ProfiteerFragment findFragment(String tag) {
		FragmentManager manager = getSupportFragmentManager();
		return (ProfiteerFragment) manager.findFragmentByTag(tag);
	}
	
	@Override
	public void exitActivity() {
		finish();
	}
}
