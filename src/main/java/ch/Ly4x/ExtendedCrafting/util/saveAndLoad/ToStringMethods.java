/*
 * Converts crafting blocks, recipes and item stacks to single text lines and back. Each writer
 * starts its line with a tag, and each reader returns null when that tag is missing. Recipe lines
 * embed the item strings from itemStackToString, and stringToRecipe hands them to
 * stringToItemStack. Nested layers therefore need separators that cannot collide: commas and
 * colons at the recipe level, /5/ and /4/ for ingredients, and /2/, /1/ and = inside items.
 * Loading a block also changes the world, because stringToEcb sets the block type at the stored
 * location.
 */
package ch.Ly4x.ExtendedCrafting.util.saveAndLoad;

import ch.Ly4x.ExtendedCrafting.objects.ExtendedCraftingBlock;
import ch.Ly4x.ExtendedCrafting.objects.Recipe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ToStringMethods {
    /**
     * Writes the tag, material, world UUID, block coordinates and grid size. For example, a
     * crafting table at 10, 64, -3 with grid size 5 becomes
     * "ExtendedCraftingBlock,CRAFTING_TABLE,<uid>,10,64,-3,5".
     */
    public static String ecbToString(ExtendedCraftingBlock input){
        //ExtendedCraftingBlock,material,world-uid,x,y,z,gridSize
        String output="ExtendedCraftingBlock,";

        Block block=input.getBlock();

        // Concatenating getType() gives the enum constant name, which stringToEcb compares against
        // "CRAFTING_TABLE".
        output+=block.getType()+","+block.getLocation().getWorld().getUID().toString()+","+block.getX()+","+block.getY()+","+block.getZ()+","+input.getGridSize();

        return output;
    }
    /**
     * Fields are read by position, indices 1 to 6, so their order must match ecbToString exactly.
     */
    public static ExtendedCraftingBlock stringToEcb(String input){
        //ExtendedCraftingBlock,material,world-uid,x,y,z,gridSize
        String[] arrOfStr = input.split(",", 0);

        if(!arrOfStr[0].equals("ExtendedCraftingBlock")){
            return null;
        }

        // The integer coordinates written by ecbToString, such as "64", parse as doubles without
        // change.
        Location loc=new Location(Bukkit.getWorld(UUID.fromString(arrOfStr[2])),Double.parseDouble(arrOfStr[3]),Double.parseDouble(arrOfStr[4]),Double.parseDouble(arrOfStr[5]));
        Block block = loc.getWorld().getBlockAt(loc);
        // Loading places a crafting table at the location, or replaces the block with air if any
        // other material was stored.
        if(arrOfStr[1].equals("CRAFTING_TABLE")){
            block.setType(Material.CRAFTING_TABLE);
        }else{
            block.setType(Material.AIR);
        }

        return new ExtendedCraftingBlock(block, Integer.parseInt(arrOfStr[6]));
    }
    /**
     * Product and ingredient items go through itemStackToString, whose output holds no commas, so
     * each attribute stays in one comma-separated field.
     */
    public static String recipeToString(Recipe input){
        //ECRString,Product:<item>,Amount:<n>,GridSize:<n>,PrevRecipe:<bool>,PrevDrop:<bool>,Ingredients:<slot>/5/<item>/4/<slot>/5/<item>
        String output="ECRString,";
        String product="Product:"+ToStringMethods.itemStackToString(input.getProduct());
        String productAmount="Amount:"+input.getProductAmount();
        String gridSize="GridSize:"+input.getGridSize();
        String prevRecipe="PrevRecipe:";
        String prevDrop="PrevDrop:";
        String ingredients="Ingredients:";

        if (input.isPreventVanillaRecipe()) {
            prevRecipe+="true";
        } else {
            prevRecipe+="false";
        }
        if (input.isPreventNaturalyDrop()) {
            prevDrop+="true";
        } else {
            prevDrop+="false";
        }
        Map<Integer, ItemStack> ingredientsMap=input.getIngredients();
        Set<Integer> intList=ingredientsMap.keySet();
        int size=intList.size();
        int counter=1;
        // The counter marks the last key, so /4/ appears only between entries. Slots 0 and 4 give
        // "0/5/<item>/4/4/5/<item>". An empty map leaves just "Ingredients:".
        for (Integer i:intList) {
            if(counter<size){
                ingredients+=i+"/5/"+ToStringMethods.itemStackToString(ingredientsMap.get(i))+"/4/";
            }else{
                ingredients+=i+"/5/"+ToStringMethods.itemStackToString(ingredientsMap.get(i));
            }
            counter++;
        }


        output+=product+","+
                productAmount+","+
                gridSize+","+
                prevRecipe+","+
                prevDrop+","+
                ingredients;

        return output;
    }
    /**
     * Attributes are found by key, so their order in the line does not matter, but all six keys
     * must be present because each value is parsed directly.
     */
    public static Recipe stringToRecipe(String input){
        //ECRString,Product:<item>,Amount:<n>,GridSize:<n>,PrevRecipe:<bool>,PrevDrop:<bool>,Ingredients:<slot>/5/<item>/4/<slot>/5/<item>
        Recipe output=new Recipe(null,0,0,null,false,false);
        // A limit of 2 splits off only the tag and keeps the rest of the line whole for the
        // attribute split.
        String[] arrOfStr = input.split(",", 2);

        if(!arrOfStr[0].equals("ECRString")){
            return null;
        }

        String[] recipeAttributes=arrOfStr[1].split(",", 0);
        Map<String, String>recAttMap=new HashMap<String, String>();

        for(String s:recipeAttributes){
            // Only the first colon separates key from value, so any later colons stay in the
            // value.
            String[] keyValue=s.split(":",2);
            recAttMap.put(keyValue[0],keyValue[1]);
        }

        output.setProduct(ToStringMethods.stringToItemStack(recAttMap.get("Product")));
        output.setProductAmount(Integer.parseInt(recAttMap.get("Amount")));
        output.setGridSize(Integer.parseInt(recAttMap.get("GridSize")));

        if(recAttMap.get("PrevRecipe").equals("true")){
            output.setPreventVanillaRecipe(true);
        }else{
            output.setPreventVanillaRecipe(false);
        }
        if(recAttMap.get("PrevDrop").equals("true")){
            output.setPreventNaturalyDrop(true);
        }else{
            output.setPreventNaturalyDrop(false);
        }

        HashMap<Integer,ItemStack>ingredients=new HashMap<Integer, ItemStack>();
        // This reverses the writer: split entries on /4/, then split each on /5/ into a slot
        // number and an item string.
        String[] stringToIngredients=recAttMap.get("Ingredients").split("/4/",0);
        for(String s:stringToIngredients){
            String[] ingredientParts=s.split("/5/",0);
            ingredients.put(Integer.parseInt(ingredientParts[0]),ToStringMethods.stringToItemStack(ingredientParts[1]));
        }
        output.setIngredients(ingredients);

        return output;
    }
    /**
     * Fields are joined by /2/ and list entries by /1/, never by commas or colons, and commas in
     * names and lore are stored as /c/, so the whole item string can sit inside one
     * comma-separated recipe attribute.
     */
    public static String itemStackToString(ItemStack input){
        //ItemStackString/2/Material=<m>/2/Name=<name>/2/LocalizedName=<name>/2/Unbreakable=<bool>/2/Lore=<line>/1/<line>/2/Enchantments=<key>-<level>/1/<key>-<level>
        String output="ItemStackString/2/";
        // An absent field is stored as the literal text "null", which stringToItemStack reads as
        // unset.
        String name="null";
        String locName="null";
        String unbreakable="false";
        String lore="null";
        String enchant="null";

        ItemMeta meta=input.getItemMeta();

        if(meta.hasDisplayName()){
            name=meta.getDisplayName();
        }
        if(meta.hasLocalizedName()){
            locName=meta.getLocalizedName();
        }
        if(meta.isUnbreakable()){
            unbreakable="true";
        }
        if(meta.hasLore()){
            lore="";
            List<String> loreList=meta.getLore();
            int counter=1;
            int size=loreList.size();
            for(String s:loreList){
                if(counter<size) {
                    lore += s + "/1/";
                }else{
                    lore += s ;
                }
            }
        }
        // Only the key part of each namespaced key is stored, for example "sharpness-3". The
        // reader rebuilds it in the minecraft namespace.
        if(meta.hasEnchants()){
            enchant="";
            Map<Enchantment, Integer>enchantMap=meta.getEnchants();
            Set<Enchantment>enchantKeys=enchantMap.keySet();
            int size=enchantKeys.size();
            int counter=1;
            for(Enchantment e:enchantKeys){
                if(counter<size) {
                    enchant += e.getKey().getKey()+"-"+enchantMap.get(e) + "/1/";
                }else{
                    enchant += e.getKey().getKey()+"-"+enchantMap.get(e);
                }
                counter++;
            }
        }
        output+=(
                "Material="+input.getType().name()+"/2/"+
                "Name="+name+"/2/"+
                "LocalizedName="+locName+"/2/"+
                "Unbreakable="+unbreakable+"/2/"+
                "Lore="+lore+"/2/"+
                "Enchantments="+enchant
        );
        //color codes (§) are stored as /p/, commas as /c/
        return output.replace("§","/p/").replace(",","/c/");
    }
    /**
     * Rebuilds an item from the string written by itemStackToString.
     */
    public static ItemStack stringToItemStack(String input){
        // /p/ and /c/ have to be turned back into § and , before the /2/ split, which reverses the
        // encoding done when writing.
        input=input.replace("/p/","§").replace("/c/",",");


        Map<String, String>stringMap=new HashMap<String, String>();
        // A limit of 2 checks the leading tag before the remaining fields are split.
        String[]arrOfStr=input.split("/2/",2);

        if(!arrOfStr[0].equals("ItemStackString")){
            return null;
        }

        String[]stats=arrOfStr[1].split("/2/",0);
        for(String s:stats){
            // Splitting at the first "=" keeps any later "=" in the value.
            String[]keyValue=s.split("=",2);
            stringMap.put(keyValue[0],keyValue[1]);
        }
        String material=	stringMap.get("Material");
        String name=		stringMap.get("Name");
        String localizedName=stringMap.get("LocalizedName");
        boolean unbreakable=false;
        if(stringMap.get("Unbreakable").equals("true")){
            unbreakable=true;
        }
        // A stored "null" splits into the one-element array ["null"], which the checks below
        // detect.
        String[]lore=		stringMap.get("Lore").split("/1/",0);
        String[]enchant=	stringMap.get("Enchantments").split("/1/",0);


        // Material.valueOf needs the exact enum constant name written by getType().name(), or it
        // throws.
        ItemStack output=new ItemStack(Material.valueOf(material));
        ItemMeta meta=output.getItemMeta();

        if(!name.equals("null")){
            meta.setDisplayName(name);
        }
        if(!localizedName.equals("null")){
            meta.setLocalizedName(localizedName);
        }
        // Unbreakable is always set, to false unless the stored field is exactly "true".
        meta.setUnbreakable(unbreakable);
        if(!lore[0].equals("null")){
            List<String>loreList=new ArrayList<String>();
            for(String s:lore){
                loreList.add(s);
            }
            meta.setLore(loreList);
        }
        if(!enchant[0].equals("null")){
            for(String s:enchant){
                // Each entry splits on "-" into key and level, so "sharpness-3" becomes sharpness
                // at level 3. Passing false to addEnchant keeps the normal level limits.
                String[]enchStrings=s.split("-",0);
                meta.addEnchant(Enchantment.getByKey(NamespacedKey.minecraft(enchStrings[0])),Integer.parseInt(enchStrings[1]),false);
            }
        }

        // Bukkit's getItemMeta returns a copy, so the edits above take effect only once the meta
        // is set back on the stack.
        output.setItemMeta(meta);

        return output;

    }

}
