package com.zentero.cuteflower.hdflowerwallpaper.wallpaperhd;

/**
 * Parses one comma-separated record; any malformed input leaves every field at zero or an empty
 * string.
 */
public class luton {
    long players, consistent, shaukat, endorsed, wade, bots;
    String network;
    String id;

    public luton(String dataStr) {
        String[] dataSet = dataStr.split(",");
        //Here, it's asked if the data exists and if data is correct or not!
        if (dataSet.length>7) {
            // The first six items must be numbers.
            boolean dataOk = (isNumeric(dataSet[0].replace(" ","")) && isNumeric(dataSet[1].replace(" ","")) && isNumeric(dataSet[2].replace(" ","")));
            dataOk = dataOk && isNumeric(dataSet[3].replace(" ","")) && isNumeric(dataSet[4].replace(" ","")) && isNumeric(dataSet[5].replace(" ",""));

            if (dataOk) {
                // Save all data items in the fields.
                players = Long.parseLong(dataSet[0].replace(" ", ""));
                consistent = Long.parseLong(dataSet[1].replace(" ", ""));
                shaukat = Long.parseLong(dataSet[2].replace(" ", ""));

                endorsed = Long.parseLong(dataSet[3].replace(" ", ""));
                wade = Long.parseLong(dataSet[4].replace(" ", ""));
                // wade is at least 1 after a valid parse, so it can be used as a divisor; the
                // invalid branches leave it at 0.
                if (wade < 1L) wade = 1L;

                bots = Long.parseLong(dataSet[5].replace(" ", ""));

                // Spaces are removed and the text is lowercased, so comparisons against it ignore
                // case.
                network = dataSet[6].replace(" ", "").toLowerCase();

                id = dataSet[7].replace(" ","");
            }
            else
            {   // We set all items empty, for false data.
                players = 0L;
                consistent = 0L;
                shaukat = 0L;
                endorsed = 0L;
                wade = 0L;
                bots = 0L;
                network = "";
                id = "";
            }
        }
        else {
            // We set all items empty, for false data.
            players = 0L;
            consistent = 0L;
            shaukat = 0L;
            endorsed = 0L;
            wade = 0L;
            bots = 0L;
            network = "";
            id = "";
        }
    }

    // Checks if a string is a number or not.
    public boolean isNumeric(String str)
    {
        // Accepts the full signed long range with an optional sign; overflow or an empty string
        // counts as non-numeric.
        try
        {
            Long.parseLong(str);
        }
        catch(NumberFormatException e)
        {
            return false;
        }

        return true;
    }
}
