/*
 * Holds a shared lookup from chat tokens such as "(smile)" to drawable resource ids, and two regex
 * checks for URL and email strings. The map is static and filled once when the class loads, so
 * every caller sees the same entries. The regexes are instance fields, and each check compiles its
 * pattern on every call.
 */
package com.obmelin.yoco.helpers;

import com.obmelin.yoco.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonHelper {

	/**
	 * Keys include the surrounding parentheses, so text must be matched with them; the map is
	 * public and mutable, so any caller can add or change entries.
	 */
	public static final Map<String,Integer> mEMOTIcons = new HashMap<String,Integer>();
	
	String mEmailRegex = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+"
            + "(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";
	String mWebRegex = "^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
	
	static
	{
		mEMOTIcons.put("(alarm)", R.drawable.alarm);
		mEMOTIcons.put("(alien)", R.drawable.alien);
		mEMOTIcons.put("(angel)", R.drawable.angel);
		mEMOTIcons.put("(angry)", R.drawable.angry);
		mEMOTIcons.put("(berries)", R.drawable.berries);
		mEMOTIcons.put("(bigsmile)", R.drawable.bigsmile);
		mEMOTIcons.put("(blush)", R.drawable.blush);
		mEMOTIcons.put("(bomb)", R.drawable.bomb);
		mEMOTIcons.put("(brokenheart)", R.drawable.brokenheart);
		mEMOTIcons.put("(call)", R.drawable.call);
		mEMOTIcons.put("(coffee)", R.drawable.coffee);
		mEMOTIcons.put("(camera)", R.drawable.camera);
		mEMOTIcons.put("(cheers)", R.drawable.cheers);
		mEMOTIcons.put("(chicken)", R.drawable.chicken);
		mEMOTIcons.put("(chimp)", R.drawable.chimp);
		mEMOTIcons.put("(confused)", R.drawable.confused);
		mEMOTIcons.put("(cool)", R.drawable.cool);
		mEMOTIcons.put("(crying)", R.drawable.crying);
		mEMOTIcons.put("(cunning)", R.drawable.cunning);
		mEMOTIcons.put("(devil)", R.drawable.devil);
		mEMOTIcons.put("(drink)", R.drawable.drink);
		mEMOTIcons.put("(droll)", R.drawable.droll);
		mEMOTIcons.put("(earsclosed)", R.drawable.earsclosed);
		mEMOTIcons.put("(enough)", R.drawable.enough);
		mEMOTIcons.put("(envy)", R.drawable.envy);	
		mEMOTIcons.put("(eyesclosed)", R.drawable.eyesclosed);
		mEMOTIcons.put("(facepalm)", R.drawable.facepalm);
		mEMOTIcons.put("(fist)", R.drawable.fist);
		mEMOTIcons.put("(flowers)", R.drawable.flowers);
		mEMOTIcons.put("(handshake)", R.drawable.handshake);
		mEMOTIcons.put("(heart)", R.drawable.heart);
		mEMOTIcons.put("(highfive)", R.drawable.highfive);	
		mEMOTIcons.put("(hurt)", R.drawable.hurt);
		mEMOTIcons.put("(icecream)", R.drawable.icecream);
		mEMOTIcons.put("(idea)", R.drawable.idea);
		mEMOTIcons.put("(inlove)", R.drawable.inlove);
		mEMOTIcons.put("(innocent)", R.drawable.innocent);
		mEMOTIcons.put("(knife)", R.drawable.knife);
		mEMOTIcons.put("(lol)", R.drawable.lol);
		mEMOTIcons.put("(love)", R.drawable.love);
		mEMOTIcons.put("(mm)", R.drawable.mm);
		mEMOTIcons.put("(mocking)", R.drawable.mocking);
		mEMOTIcons.put("(moneyeyes)", R.drawable.moneyeyes);
		mEMOTIcons.put("(mouthclosed)",R.drawable.mouthclosed);
		mEMOTIcons.put("(movie)", R.drawable.movie);
		mEMOTIcons.put("(music)", R.drawable.music);
		mEMOTIcons.put("(nerd)", R.drawable.nerd);
		mEMOTIcons.put("(no)", R.drawable.no);
		mEMOTIcons.put("(notme)", R.drawable.notme);
		mEMOTIcons.put("(ok)", R.drawable.ok);
		mEMOTIcons.put("(oncall)", R.drawable.oncall);
		mEMOTIcons.put("(party)", R.drawable.party);
		mEMOTIcons.put("(peace)", R.drawable.peace);
		mEMOTIcons.put("(persevere)", R.drawable.persevere);
		mEMOTIcons.put("(pig)", R.drawable.pig);
		mEMOTIcons.put("(pirate)", R.drawable.pirate);
		mEMOTIcons.put("(pizza)", R.drawable.pizza);
		mEMOTIcons.put("(punch)", R.drawable.punch);
		mEMOTIcons.put("(puzzled)", R.drawable.puzzled);
		mEMOTIcons.put("(raining)", R.drawable.raining);	
		mEMOTIcons.put("(rofl)", R.drawable.rofl);
		mEMOTIcons.put("(sad)", R.drawable.sad);
		mEMOTIcons.put("(screaming)", R.drawable.screaming);		
		mEMOTIcons.put("(silence)", R.drawable.silence);
		mEMOTIcons.put("(smile)", R.drawable.smile);
		mEMOTIcons.put("(snooze)", R.drawable.snooze);
		mEMOTIcons.put("(speechless)", R.drawable.speechless);
		mEMOTIcons.put("(stop)", R.drawable.stop);
		mEMOTIcons.put("(sun)", R.drawable.sun);
		mEMOTIcons.put("(surprised)", R.drawable.surprised);
		mEMOTIcons.put("(sweating)", R.drawable.sweating);
		mEMOTIcons.put("(think)", R.drawable.think);
		// The key's drawable has a different name from the token, unlike the other entries.
		mEMOTIcons.put("(time)", R.drawable.ic_time_gry);
		mEMOTIcons.put("(tongueout)", R.drawable.tongueout);
		mEMOTIcons.put("(victory)", R.drawable.victory);
		mEMOTIcons.put("(wait)", R.drawable.wait);
		mEMOTIcons.put("(watching)", R.drawable.watching);
		mEMOTIcons.put("(winking)", R.drawable.winking);
		mEMOTIcons.put("(wondering)", R.drawable.wondering);
		mEMOTIcons.put("(yes)", R.drawable.yes);
		mEMOTIcons.put("(yoyo)", R.drawable.yoyo);
	}
	
	public boolean isValidURL(String url)
	{	
		boolean isURL = false;
		
		// matches() needs the whole string to fit the pattern, not just a substring, and
		// CASE_INSENSITIVE also lets "HTTP" through as a scheme.
		Pattern p = Pattern.compile(mWebRegex,Pattern.CASE_INSENSITIVE); 
        Matcher m = p.matcher(url);
        
        if(m.matches())
        	isURL = true;
 
		return isURL;
	}

	public boolean isValidEmail(String emailAddress){

        // Case-insensitive, though the pattern already lists both cases, so the flag changes
        // nothing here.
        Pattern pattern = Pattern.compile(mEmailRegex,Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(emailAddress);
        return matcher.matches();

    }
}
