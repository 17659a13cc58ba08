/*
 * Stores lists of strings as JSON arrays, one file per kind of data, in a folder resolved against
 * the server's working directory. The save methods turn a list into JSON with Gson and pass it to
 * writeFile, which creates the folder and file if needed and then overwrites the whole file. The
 * load methods build the same path, read it back with readFile and parse it into an ArrayList.
 * There is one crafting-table file and six recipe files, and getRecipeFileName picks the recipe
 * file from the RecipeType. A missing or unreadable file makes a load return null.
 */
package ch.Ly4x.ExtendedCrafting.util.saveAndLoad;

import ch.Ly4x.ExtendedCrafting.util.RecipeType;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class FileHandler {

	private static final String filePath = "plugins/ExtendedCrafting/";
	private static final String fileEnding = ".json";

	private static final String fileNameCraftingTables = "CraftingTables";
	private static final String fileNameRecipeOne = "Recipe1x1";
	private static final String fileNameRecipeTwo = "Recipe2x2";
	private static final String fileNameRecipeThree = "Recipe3x3";
	private static final String fileNameRecipeFour = "Recipe4x4";
	private static final String fileNameRecipeFive = "Recipe5x5";
	private static final String fileNameRecipeSix = "Recipe6x6";

	/**
	 * Any IOException is printed and swallowed, so callers get no sign that a save failed.
	 */
	private static void writeFile(String content, String filePath) {
		try {
			Path path = Paths.get(filePath);
			createFile(path);
			// UTF-8, the charset readFile reads with.
			Files.write(path, content.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void createFile(Path path) {
		File tempFile = new File(path.toString());
		if (!tempFile.exists()) {
			try {
				// Files.write creates a missing file but not missing folders, so the parent
				// directories are made first.
				Files.createDirectories(path.getParent());
				Files.createFile(path);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static String readFile(String filePath) {
		try {
			Path path = Paths.get(filePath);
			// Only the first line is returned; Gson's default non-pretty output puts the whole
			// array on one line.
			return Files.readAllLines(path).get(0);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void saveCraftingBlocks(ArrayList<String> object) {
		Gson gson = new GsonBuilder().create();
		String jsonString = gson.toJson(object, ArrayList.class);
		String finalPath = new StringBuilder(filePath).append(fileNameCraftingTables).append(fileEnding).toString();
		writeFile(jsonString, finalPath);
	}
	
	public static ArrayList<String> loadCraftingBlocks() {
		Gson gson = new GsonBuilder().create();
		String finalPath = new StringBuilder(filePath).append(fileNameCraftingTables).append(fileEnding).toString();
		
		// Gson returns null for a null string, so a failed read comes back from this method as
		// null.
		return gson.fromJson(readFile(finalPath), ArrayList.class);
	}

	public static void saveRecipes(ArrayList<String> object, RecipeType size) {
		Gson gson = new GsonBuilder().create();
		String jsonString = gson.toJson(object, ArrayList.class);
		// For RecipeType.THREE this builds plugins/ExtendedCrafting/Recipe3x3.json.
		String finalPath = new StringBuilder(filePath).append(getRecipeFileName(size)).append(fileEnding).toString();
		writeFile(jsonString, finalPath);
	}
	
	public static ArrayList<String> loadRecipes(RecipeType size) {
		Gson gson = new GsonBuilder().create();
		String finalPath = new StringBuilder(filePath).append(getRecipeFileName(size)).append(fileEnding).toString();
		
		return gson.fromJson(readFile(finalPath), ArrayList.class);
	}
	
	private static String getRecipeFileName(RecipeType size) {
		switch (size) {
		case ONE:
			return fileNameRecipeOne;

		case TWO:
			return fileNameRecipeTwo;

		case THREE:
			return fileNameRecipeThree;

		case FOUR:
			return fileNameRecipeFour;

		case FIVE:
			return fileNameRecipeFive;

		case SIX:
			return fileNameRecipeSix;

		default:
			return null;
		}
	}
}
