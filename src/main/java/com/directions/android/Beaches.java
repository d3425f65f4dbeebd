/*
 * Holds a fixed list of beaches, each with a name and a latitude/longitude pair stored as strings,
 * and parses it once into a JSON object in the constructor. getBeaches returns the whole array and
 * getLocation returns one beach's coordinate pair by index. Both read the same parsed object, and
 * each returns null when its lookup throws a JSONException.
 */
package com.directions.android;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Beaches {
	JSONObject obj;
	
	
	public Beaches(){
		// The text uses single quotes and an unquoted key, which the lenient org.json parser
		// accepts; coordinates stay strings, so callers parse them to doubles.
		String jsonString= "{Beaches : [{'name' : 'Ahvenlampi' , 'LatLng' : ['61.119737', '28.459295']},{'name' : 'Hinkanranta' , 'LatLng' : ['61.152671', '28.564041']},{'name' : 'Kivisalmi' , 'LatLng' : ['61.092507', '28.151908']},{'name' : 'Korkkitehtaan ranta' , 'LatLng' : ['61.055599', '28.164225']},{'name' : 'Kuusimäki' , 'LatLng' : ['61.055494', '28.133959']},{'name' : 'Lohko' , 'LatLng' : ['60.806499', '27.998424']},{'name' : 'Mattila'  , 'LatLng': ['61.029542', '28.156961']},{'name' : 'Murheistenranta'  , 'LatLng': ['61.081755', '28.308679']},{'name' : 'Myllysaari' , 'LatLng' : ['61.066186', '28.199920']},{'name' : 'Nuijamaa'  , 'LatLng': ['60.960262', '28.550070']},{'name' : 'Rutola'  , 'LatLng': ['61.040108', '28.033821']},{'name' : 'Sammonlahti' , 'LatLng' : ['61.052213', '28.122055']},{'name' : 'Sappula'  , 'LatLng': ['61.163809', '28.529133']},{'name' : 'Skinnarila' , 'LatLng': ['61.069915', '28.088791']},{'name' : 'Tyysterniemi' , 'LatLng' : ['61.070274', '28.150228']},{'name' : 'Vainikkala'  , 'LatLng': ['60.879852', '28.276993']},{'name' : 'Valkama'  , 'LatLng': ['61.178066', '28.662961']},{'name' : 'Voisalmi' , 'LatLng' : ['61.083837', '28.137801']}]}";
		try {
			obj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public JSONArray getBeaches(){
		JSONArray beaches = null;
		try {
			beaches = (JSONArray) obj.get("Beaches");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beaches;
	}
	
	public JSONArray getLocation(int ind){
		JSONArray location = null;
		try {
			// ind is a position in the Beaches array, so 0 gives ['61.119737', '28.459295']; an
			// index outside the array makes getJSONObject throw, and null is returned.
			location = (JSONArray) ((JSONArray) obj.get("Beaches")).getJSONObject(ind).get("LatLng");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return location;
	}
	
}
